/*
 * Transactional command contract with one input, a SolicitacaoAlvaraEntity, and no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandRenovarAlvaraRiscoBaixoRedeSim extends CommandTransactional {

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

}
