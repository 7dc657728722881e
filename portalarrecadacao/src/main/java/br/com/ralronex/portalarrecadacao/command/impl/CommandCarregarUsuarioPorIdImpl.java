/*
 * Loads one user by id through the repository and eagerly initializes the user's document types,
 * modules and alvará restriction registries. Callers set the id with setIdUsuario, call execute,
 * and then read the entity with getUsuario.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarUsuarioPorId;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarUsuarioPorId")
@Scope("prototype")
public class CommandCarregarUsuarioPorIdImpl implements CommandCarregarUsuarioPorId {

	private String idUsuario;
	private UsuarioEntity usuario;

	@Resource
	private RepositoryUsuario repositoryUsuario;

	public void execute() throws BaseException {
		// The id set earlier is passed as-is, and it is null if setIdUsuario was never called.
		this.usuario = repositoryUsuario.getUsuario(idUsuario);
		
		// All three collections are initialized only when the document types are non-null. A null
		// document-types value leaves the modules and restrictions uninitialized as well.
		if (this.usuario.getTiposDocumento() != null) {
			Hibernate.initialize(this.usuario.getTiposDocumento());
			Hibernate.initialize(this.usuario.getUsuarioModulos());
			Hibernate.initialize(this.usuario.getCadastroRestricoesAlvaras());
		}
	}

	@Override
	public void setIdUsuario(String idUsuario) {
		this.idUsuario = idUsuario;
	}

	@Override
	public UsuarioEntity getUsuario() {
		return this.usuario;
	}

}
