/*
 * Exception on BaseException without a declared serialVersionUID, taking a reason or a message
 * with a cause.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class GeraCarneException extends BaseException {

    public GeraCarneException(String message, Throwable cause) {
        super(message, cause);
    }

    public GeraCarneException(String reason) {
        super(reason);
    }
}
