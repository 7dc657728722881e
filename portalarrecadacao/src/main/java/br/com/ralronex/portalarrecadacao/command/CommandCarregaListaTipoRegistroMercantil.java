/*
 * Declares a Command without setters whose getListarTodos returns a list of
 * TipoRegistroMercantilEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.TipoRegistroMercantilEntity;

import java.util.List;

public interface CommandCarregaListaTipoRegistroMercantil extends Command {
	
	public List<TipoRegistroMercantilEntity> getListarTodos();

}
