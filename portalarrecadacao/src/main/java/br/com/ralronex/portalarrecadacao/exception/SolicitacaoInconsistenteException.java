/*
 * Exception built from a message, a message with a cause, or a cause alone; every constructor
 * forwards straight to BaseException, and the class adds no fields or logic.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class SolicitacaoInconsistenteException extends BaseException {

    private static final long serialVersionUID = 1L;

    public SolicitacaoInconsistenteException(final String message) {
        super(message);
    }

    public SolicitacaoInconsistenteException(String message, Throwable cause) {
        super(message, cause);
    }

    public SolicitacaoInconsistenteException(Throwable cause) {
        super(cause);
    }
    
    
}
