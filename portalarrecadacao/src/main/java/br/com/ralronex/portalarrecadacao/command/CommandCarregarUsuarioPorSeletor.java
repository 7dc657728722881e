/*
 * Command contract that receives a HashMapEloFilter and exposes a list of UsuarioEntity results,
 * so one filter can yield zero or more users.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.List;

public interface CommandCarregarUsuarioPorSeletor extends Command {
	
	public void setFilter(HashMapEloFilter filter);
	
	public List<UsuarioEntity> getUsuarios();
}
