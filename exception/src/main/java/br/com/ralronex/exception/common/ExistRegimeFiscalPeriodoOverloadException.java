/*
 * Unchecked exception extending RuntimeException directly, so it sits outside the BaseException
 * hierarchy and throwers need not declare it; its four constructors mirror RuntimeException's.
 */
package br.com.ralronex.exception.common;

public class ExistRegimeFiscalPeriodoOverloadException extends RuntimeException{

	private static final long serialVersionUID = -4030669108140426119L;

	public ExistRegimeFiscalPeriodoOverloadException(String message, Throwable cause) {
		super(message, cause);
	}

	public ExistRegimeFiscalPeriodoOverloadException(String message) {
		super(message);
	}

	public ExistRegimeFiscalPeriodoOverloadException() {
		super();
	}

	public ExistRegimeFiscalPeriodoOverloadException(Throwable cause) {
		super(cause);
	}
}
