/*
 * Transactional command contract with one input, a SolicitacaoAlvaraValidadeEntity, and no result
 * getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;

public interface CommandSalvaSolicitacaoAlvaraValidade extends CommandTransactional {

	void setSolicitacaoAlvaraValidade(SolicitacaoAlvaraValidadeEntity solicitacaoAlvaraValidade);
	
}
