/*
 * Abstract root of the unchecked exceptions. Every constructor writes an error entry through one
 * shared SLF4J logger at creation, before the exception is thrown, so an exception that is later
 * caught and handled has still been logged.
 */
package br.com.ralronex.exceptionLayer;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseRuntimeException extends java.lang.RuntimeException implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final Logger LOG = LoggerFactory.getLogger(BaseRuntimeException.class);

    public BaseRuntimeException(String reason) {
        super(reason);
        LOG.error(reason);
    }

    public BaseRuntimeException(String message, Throwable cause) {
        super(message, cause);
        LOG.error(message, cause);
    }

    public BaseRuntimeException() {
        // With no message available, the logged text is the BaseException class name.
        LOG.error(BaseException.class.toString());
    }

    public BaseRuntimeException(Throwable cause) {
        super(cause);
        // The log text is again the BaseException class name, followed by the cause's stack trace.
        LOG.error(BaseException.class.toString(), cause);
    }
}
