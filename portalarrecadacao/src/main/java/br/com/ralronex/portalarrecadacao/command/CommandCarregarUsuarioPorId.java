/*
 * Command contract that takes a user identifier as a String and exposes a single UsuarioEntity as
 * its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

public interface CommandCarregarUsuarioPorId extends Command {
	
	public void setIdUsuario(String idUsuario);
	
	public UsuarioEntity getUsuario();

}
