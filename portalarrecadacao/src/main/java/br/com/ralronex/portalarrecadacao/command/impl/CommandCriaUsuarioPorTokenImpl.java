/*
 * Creates a user from a token through the user service, optionally linked to a person. It then
 * forces the user's selector collection to load so the returned entity carries it. The caller sets
 * the token and person, runs execute, then reads the user.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCriaUsuarioPorToken;
import br.com.ralronex.portalarrecadacao.service.SrvUsuario;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.Optional;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandCriaUsuarioPorToken")
@Scope("prototype")
public class CommandCriaUsuarioPorTokenImpl implements CommandCriaUsuarioPorToken {
	
	private String token;
	private UsuarioEntity usuario;
	/**
	 * This is passed to the service unchanged. If setPessoa is skipped, the service receives a
	 * null Optional rather than an empty one.
	 */
	private Optional<PessoaEntity> pessoa;
	
	@Resource
	private SrvUsuario srvCriaUsuario;

	public void execute() throws BaseException {
		usuario = srvCriaUsuario.criarUsuarioPorToken(token, pessoa);
		
		if (usuario != null) {
			// Hibernate.initialize loads the lazy selector collection now, so callers of
			// getUsuario can read it without a later lazy load. When the service returns null,
			// this step is skipped and getUsuario yields null.
			Hibernate.initialize(usuario.getUsuarioSeletores());
		}
	}
	
	@Override
	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public UsuarioEntity getUsuario() {
		return usuario;
	}

	@Override
	public void setPessoa(Optional<PessoaEntity> pessoa) {
		this.pessoa = pessoa;
	}
	
}
