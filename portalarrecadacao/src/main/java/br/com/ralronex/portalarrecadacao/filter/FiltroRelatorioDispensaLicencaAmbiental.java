/*
 * Implements FiltroRelatorio so it can be passed as a report filter; it carries only the permit
 * request id given to the constructor, which a setter can replace.
 */
package br.com.ralronex.portalarrecadacao.filter;

import br.com.ralronex.relatorioUnico.FiltroRelatorio;

public class FiltroRelatorioDispensaLicencaAmbiental implements FiltroRelatorio {

	private Long solicitacaoAlvara;

	public FiltroRelatorioDispensaLicencaAmbiental(final Long solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	public Long getSolicitacaoAlvara() {
		return this.solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(final Long solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

}
