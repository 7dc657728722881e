/*
 * Exception offering four constructor forms (none, reason, cause, and reason with cause), each
 * delegating unchanged to the matching BaseException constructor.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class IlegalCancelamentoDebitoMovimentacaoException extends BaseException {

	private static final long serialVersionUID = -4335392134904969232L;
	
	/**
	 * With no reason given, the message comes from BaseException's own no-argument constructor.
	 */
	public IlegalCancelamentoDebitoMovimentacaoException() {
		super();
	}

	public IlegalCancelamentoDebitoMovimentacaoException(String reason, Throwable cause) {
		super(reason, cause);
	}

	public IlegalCancelamentoDebitoMovimentacaoException(String reason) {
		super(reason);
	}

	public IlegalCancelamentoDebitoMovimentacaoException(Throwable cause) {
		super(cause);
	}

}
