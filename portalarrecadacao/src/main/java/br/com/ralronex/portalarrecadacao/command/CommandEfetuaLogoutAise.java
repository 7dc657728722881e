/*
 * Command contract with two inputs, a SolicitacaoAlvaraEntity and a complemento String, and no
 * result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandEfetuaLogoutAise extends Command {
	
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);
	
	public void setComplemento(String complemento);
	
}
