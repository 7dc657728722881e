/*
 * Command contract that takes a SolicitacaoAlvaraEntity and yields one
 * SolicitacaoAlvaraValidadeEntity, so its result is a single validity record rather than a list.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;

public interface CommandCarregarValidadeAnual extends Command {
	
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	
	public SolicitacaoAlvaraValidadeEntity getValidade();

}
