/*
 * Transactional command contract that takes a SolicitacaoAlvaraEntity and returns an
 * ImprimirTaxasAlvara; its two members have the same signatures as those of
 * CommandImprimiTaxasAlvara.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;

public interface CommandImprimirTaxas extends CommandTransactional {

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	public ImprimirTaxasAlvara getImprimirTaxas();

}
