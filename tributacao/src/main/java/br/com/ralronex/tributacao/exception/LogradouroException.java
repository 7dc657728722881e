/*
 * Exception taking a message with or without a cause, forwarded to BaseException; it also declares
 * Serializable explicitly.
 */
package br.com.ralronex.tributacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

import java.io.Serializable;

public class LogradouroException extends BaseException implements Serializable {

    private static final long serialVersionUID = 1159008830919389935L;

    public LogradouroException(String message, Throwable cause) {
        super(message, cause);
    }

    public LogradouroException(String message) {
        super(message);
    }

}
