/*
 * Transactional command contract that takes one SolicitacaoAlvaraEntity and declares no result
 * getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandEfetivaAlteracaoSolicitacao extends CommandTransactional {
	
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);
	
}
