/*
 * Command contract taking modulo and usuario as Strings and returning a list of
 * UsuarioSeletorEntity through getUsuarioSeletor.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.UsuarioSeletorEntity;

import java.util.List;

public interface CommandBuscaUsuarioSeletorByModuloUsuario extends Command {

	void setModulo(String modulo);

	void setUsuario(String usuario);

	List<UsuarioSeletorEntity> getUsuarioSeletor();

}
