package br.com.ralronex.exception;

import br.com.ralronex.exceptionLayer.BaseException;

/**
 * A database constraint (unique key, foreign key, not null) refused the command's changes.
 */
public class ConstraintException extends BaseException {

	private static final long serialVersionUID = 1L;

	public ConstraintException(String message, Throwable cause) {
		super(message, cause);
	}

}
