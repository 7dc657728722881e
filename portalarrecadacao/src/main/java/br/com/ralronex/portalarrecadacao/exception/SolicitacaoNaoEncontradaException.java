/*
 * Exception built from a message, or from a message and a cause, that are passed unchanged to
 * BaseException; it declares no further state.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class SolicitacaoNaoEncontradaException extends BaseException {

    private static final long serialVersionUID = 1L;

    public SolicitacaoNaoEncontradaException(String message, Throwable cause) {
        super(message, cause);
    }

    public SolicitacaoNaoEncontradaException(String message) {
        super(message);
    }
}
