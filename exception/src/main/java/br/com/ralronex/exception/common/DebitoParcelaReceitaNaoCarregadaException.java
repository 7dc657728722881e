/*
 * Exception offering four constructor forms (none, reason, cause, and reason with cause), each
 * delegating unchanged to the matching BaseException constructor.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class DebitoParcelaReceitaNaoCarregadaException extends BaseException {

	private static final long serialVersionUID = 2404479119082719130L;
	
	/**
	 * With no reason given, the message is whatever BaseException's own no-argument constructor
	 * sets.
	 */
	public DebitoParcelaReceitaNaoCarregadaException() {
		super();
	}

	public DebitoParcelaReceitaNaoCarregadaException(String reason, Throwable cause) {
		super(reason, cause);
	}

	public DebitoParcelaReceitaNaoCarregadaException(String reason) {
		super(reason);
	}

	public DebitoParcelaReceitaNaoCarregadaException(Throwable cause) {
		super(cause);
	}

}
