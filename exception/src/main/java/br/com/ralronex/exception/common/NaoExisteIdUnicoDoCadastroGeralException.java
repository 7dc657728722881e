/*
 * Unchecked exception extending RuntimeException directly, so throwers need not declare it and
 * catch blocks for BaseException will not see it; its constructors mirror all five of
 * RuntimeException's.
 */
package br.com.ralronex.exception.common;

public class NaoExisteIdUnicoDoCadastroGeralException extends RuntimeException{
	
	private static final long serialVersionUID = -2211739436824575023L;

	public NaoExisteIdUnicoDoCadastroGeralException() {
		super();
	}

	/**
	 * Passing false for writableStackTrace skips recording the stack trace, and false for
	 * enableSuppression makes addSuppressed ignore added exceptions, as Throwable defines.
	 */
	public NaoExisteIdUnicoDoCadastroGeralException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public NaoExisteIdUnicoDoCadastroGeralException(String message, Throwable cause) {
		super(message, cause);
	}

	public NaoExisteIdUnicoDoCadastroGeralException(String message) {
		super(message);
	}

	public NaoExisteIdUnicoDoCadastroGeralException(Throwable cause) {
		super(cause);
	}

}
