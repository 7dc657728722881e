/*
 * Checked exception with a reason or a message plus cause; RalronexHomeUtils throws it when
 * RALRONEX_HOME is unset or a file fails to load.
 */
package br.com.ralronex.util.exceptions;

import br.com.ralronex.exceptionLayer.BaseException;

public class ERalronexEnv extends BaseException {

    private static final long serialVersionUID = 8228214072070963639L;

    public ERalronexEnv(String reason) {
	super(reason);
    }

    public ERalronexEnv(String message, Throwable cause) {
	super(message, cause);
    }

}
