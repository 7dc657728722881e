/*
 * Unchecked exception thrown by DumbsterEmailTest, whose factory method raises it on a null SMTP
 * message; the three constructors mirror RuntimeException's.
 */
package br.com.ralronex.test.dumbster;

/**
 * Exceção específica para a classe {@link br.com.ralronex.test.dumbster.DumbsterEmailTest}.
 */
public class DumbsterEmailTestException extends RuntimeException {

	private static final long serialVersionUID = -3952880181749189681L;

	public DumbsterEmailTestException(String message, Throwable cause) {
		super(message, cause);
	}

	public DumbsterEmailTestException(String s) {
		super(s);
	}

	public DumbsterEmailTestException(Throwable cause) {
		super(cause);
	}
}
