/*
 * Exception built from either a message or a cause alone; each constructor forwards its single
 * argument to BaseRuntimeException.
 */
package br.com.ralronex.tributacao.exception;

import br.com.ralronex.exceptionLayer.BaseRuntimeException;

public class EntidadeNaoConfiguradaException extends BaseRuntimeException {

    private static final long serialVersionUID = 7989443919419140771L;

    public EntidadeNaoConfiguradaException(String reason) {
        super(reason);
    }

    public EntidadeNaoConfiguradaException(Throwable cause) {
        super(cause);
    }

}
