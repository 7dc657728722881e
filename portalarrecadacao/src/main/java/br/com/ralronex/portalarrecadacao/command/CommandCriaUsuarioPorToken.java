/*
 * Command contract that takes a token String and an Optional PessoaEntity, which lets callers
 * state an absent person explicitly, and exposes a UsuarioEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.Optional;

public interface CommandCriaUsuarioPorToken extends Command {
	
	public void setToken(String token);
	
	public void setPessoa(Optional<PessoaEntity> pessoa);
	
	public UsuarioEntity getUsuario();
	
}
