/*
 * Unchecked not-found error. It has no no-argument constructor, so a message or a cause is always
 * given, and the base class logs it when built.
 */
package br.com.ralronex.exception.common.runtime;

import br.com.ralronex.exceptionLayer.BaseRuntimeException;

public class NaoEncontradoException extends BaseRuntimeException {

    private static final long serialVersionUID = -8155511125157331617L;

    public NaoEncontradoException(String message, Throwable cause) {
        super(message, cause);
    }

    public NaoEncontradoException(String reason) {
        super(reason);
    }

    public NaoEncontradoException(Throwable cause) {
        super(cause);
    }

}
