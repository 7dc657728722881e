/*
 * Checked exception on BaseException, built from a reason string or from a message plus the cause
 * that triggered it.
 */
package br.com.ralronex.util.exceptions;

import br.com.ralronex.exceptionLayer.BaseException;

public class InvalidDateString extends BaseException {

    private static final long serialVersionUID = -164128788240063983L;

    public InvalidDateString(String message, Throwable cause) {
	super(message, cause);
    }

    public InvalidDateString(String reason) {
	super(reason);
    }

}
