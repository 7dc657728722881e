/*
 * Exception made from a message alone or a message with its cause; both forms delegate directly to
 * BaseException.
 */
package br.com.ralronex.tributacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class LoginWebServiceException extends BaseException {

    private static final long serialVersionUID = 1L;

    public LoginWebServiceException(String reason) {
        super(reason);
    }

    public LoginWebServiceException(String message, Throwable cause) {
        super(message, cause);
    }

}
