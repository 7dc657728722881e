/*
 * Declares a Command with no setters of its own, whose getListarTodos returns a list of
 * TipoCapitalSocialEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.TipoCapitalSocialEntity;

import java.util.List;

public interface CommandCarregaListaTipoCapitalSocial extends Command {
	
	public List<TipoCapitalSocialEntity> getListarTodos();

}
