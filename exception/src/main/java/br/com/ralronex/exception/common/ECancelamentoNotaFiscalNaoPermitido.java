/*
 * Exception raised with a caller-supplied reason text, optionally with an underlying cause; both
 * constructors delegate unchanged to BaseException without adding any text.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class ECancelamentoNotaFiscalNaoPermitido extends BaseException {
	
	private static final long serialVersionUID = 8142008354715223162L;

	public ECancelamentoNotaFiscalNaoPermitido(String reason) {
		super(reason);
	}

	public ECancelamentoNotaFiscalNaoPermitido(String reason, Throwable cause) {
		super(reason, cause);
	}
}
