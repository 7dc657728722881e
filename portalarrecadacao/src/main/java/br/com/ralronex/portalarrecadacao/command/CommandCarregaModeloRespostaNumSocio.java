/*
 * Declares a Command with no setters that yields a single ModeloRespostaEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;

public interface CommandCarregaModeloRespostaNumSocio extends Command {
	
	public ModeloRespostaEntity getModeloResposta();

}
