/*
 * Unchecked invalid-value error with only message and message-plus-cause forms.
 * BaseRuntimeException logs both when they are constructed.
 */
package br.com.ralronex.exception.common.runtime;

import br.com.ralronex.exceptionLayer.BaseRuntimeException;

public class ValorInvalidoException extends BaseRuntimeException {

    public ValorInvalidoException(String message, Throwable cause) {
        super(message, cause);
    }

    public ValorInvalidoException(String reason) {
        super(reason);
    }

}
