/*
 * Declares a Command that takes a Long cep and returns a single LogradouroCorreiosEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.LogradouroCorreiosEntity;

public interface CommandCarregaTestadaPorCepENumeroImovel extends Command {

	public void setCep(Long cep);
	
	public LogradouroCorreiosEntity getLogradouroCorreios();

}
