/*
 * Unchecked configuration error with no state of its own. Each constructor forwards to
 * BaseRuntimeException, which logs at error level on construction.
 */
package br.com.ralronex.exception.common.runtime;

import br.com.ralronex.exceptionLayer.BaseRuntimeException;

public class ErroDeConfiguracao extends BaseRuntimeException {

    private static final long serialVersionUID = -2296175058095414974L;

    public ErroDeConfiguracao(String reason) {
        super(reason);
    }

    public ErroDeConfiguracao(String message, Throwable cause) {
        super(message, cause);
    }

    public ErroDeConfiguracao(Throwable cause) {
        super(cause);
    }

}
