/*
 * Exception built from a message, or from a message and a cause, that are handed unchanged to
 * BaseException; it adds no fields or behavior.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class SolicitacaoAlvaraException extends BaseException {

    private static final long serialVersionUID = 1L;

    public SolicitacaoAlvaraException(String message, Throwable cause) {
        super(message, cause);
    }

    public SolicitacaoAlvaraException(String message) {
        super(message);
    }    
    
}
