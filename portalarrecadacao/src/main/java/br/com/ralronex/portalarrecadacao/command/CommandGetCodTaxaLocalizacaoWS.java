/*
 * Takes only a SolicitacaoAlvaraEntity and returns getCodTaxa as a String, not the Integer
 * returned by CommandGetCodTaxaLocalizacao.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandGetCodTaxaLocalizacaoWS extends Command  {
	
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

	public String getCodTaxa();

}
