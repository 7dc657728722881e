/*
 * Declares a Command whose one declared method, getListaTipoLaudo, returns a list of
 * TipoLaudoEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.List;

public interface CommandCarregaListaTipoLaudo extends Command {
	
	public List<TipoLaudoEntity> getListaTipoLaudo();

}
