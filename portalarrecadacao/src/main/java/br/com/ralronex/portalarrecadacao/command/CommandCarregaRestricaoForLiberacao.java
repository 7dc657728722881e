/*
 * Declares a Command that takes a Long solicitacao and returns a list of RestricaoAlvaraEntity
 * from getRestricaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;

import java.util.List;

public interface CommandCarregaRestricaoForLiberacao extends Command {
	
	public List<RestricaoAlvaraEntity> getRestricaoAlvara();
	
	public void setSolicitacao(Long solicitacao);

}
