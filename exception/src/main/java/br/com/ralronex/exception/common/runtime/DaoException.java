/*
 * Unchecked base for data-access errors. Every constructor only forwards to BaseRuntimeException,
 * which writes an error log entry as the exception is created.
 */
package br.com.ralronex.exception.common.runtime;

import br.com.ralronex.exceptionLayer.BaseRuntimeException;

public class DaoException extends BaseRuntimeException {

    private static final long serialVersionUID = -8070904852214005622L;

    public DaoException() {
        super();
    }

    public DaoException(String message, Throwable cause) {
        super(message, cause);
    }

    public DaoException(String reason) {
        super(reason);
    }

    public DaoException(Throwable cause) {
        super(cause);
    }

}
