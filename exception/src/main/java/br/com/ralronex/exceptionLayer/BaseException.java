/*
 * Abstract checked counterpart of BaseRuntimeException. Only the two constructors that take a
 * cause log, at error level; the reason-only and no-argument forms log nothing.
 */
package br.com.ralronex.exceptionLayer;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseException extends java.lang.Exception implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final Logger LOG = LoggerFactory.getLogger(BaseException.class);

    public BaseException(String reason) {
        super(reason);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
        LOG.error(message, cause);
    }

    public BaseException() {
    }

    public BaseException(Throwable cause) {
        super(cause);
        // The cause must not be null, because its class name is read to form the log text.
        LOG.error(cause.getClass().toString(), cause);
    }

}
