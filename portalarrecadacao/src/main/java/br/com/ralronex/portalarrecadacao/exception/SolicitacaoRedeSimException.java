/*
 * Exception built from a message, or from a message and a cause, forwarded to BaseException;
 * unlike its sibling exceptions, it declares a nonzero generated serialVersionUID.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class SolicitacaoRedeSimException extends BaseException {

    private static final long serialVersionUID = 8671391101304343336L;

    public SolicitacaoRedeSimException(final String reason) {
        super(reason);
    }

    public SolicitacaoRedeSimException(String message, Throwable cause) {
        super(message, cause);
    }    
}
