/*
 * Unchecked error with the same four constructor forms as DaoException. Each one delegates to
 * BaseRuntimeException, so even the no-argument form logs, using the BaseException class name as
 * its text.
 */
package br.com.ralronex.exception.common.runtime;

import br.com.ralronex.exceptionLayer.BaseRuntimeException;

public class SimNaoEnumShortValueException extends BaseRuntimeException {

    private static final long serialVersionUID = 4155223112823279242L;

    public SimNaoEnumShortValueException() {
        super();
    }

    public SimNaoEnumShortValueException(String message, Throwable cause) {
        super(message, cause);
    }

    public SimNaoEnumShortValueException(String reason) {
        super(reason);
    }

    public SimNaoEnumShortValueException(Throwable cause) {
        super(cause);
    }

}
