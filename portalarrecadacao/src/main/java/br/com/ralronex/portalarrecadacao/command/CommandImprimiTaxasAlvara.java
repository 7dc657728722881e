/*
 * Transactional command contract that takes a SolicitacaoAlvaraEntity and returns an
 * ImprimirTaxasAlvara helper; its members match those of CommandImprimirTaxas, which extends the
 * same supertype.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;

public interface CommandImprimiTaxasAlvara extends CommandTransactional {

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	public ImprimirTaxasAlvara getImprimirTaxas();
}
