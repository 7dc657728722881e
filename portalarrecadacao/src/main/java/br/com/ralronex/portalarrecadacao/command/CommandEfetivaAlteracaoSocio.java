/*
 * Command contract with a single SolicitacaoAlvaraEntity input and no getter, so it exposes no
 * result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandEfetivaAlteracaoSocio extends Command {
	
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	
}
