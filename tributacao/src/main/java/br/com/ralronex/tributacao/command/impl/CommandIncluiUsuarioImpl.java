/*
 * Saves a user through RepositoryUsuario. execute calls saveOrUpdate on the entity given to
 * setUsuario, keeps the returned instance and flushes the repository. Any error is logged and
 * rethrown unchanged.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.tributacao.command.CommandIncluiUsuario;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandIncluiUsuario")
@Scope(value = "prototype")
public class CommandIncluiUsuarioImpl extends EloLogger implements CommandIncluiUsuario {

	@Resource
	private RepositoryUsuario repositoryUsuario;

	private UsuarioEntity usuario;

	@Override
	public void execute() {
		try {
			this.usuario = repositoryUsuario.saveOrUpdate(usuario);
			// Runs inside the try, so a failure raised by the flush is logged by the catch below
			// just like a failed save.
			repositoryUsuario.flush();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e;
		}
	}

	@Override
	public void setUsuario(UsuarioEntity usuario) {
		this.usuario = usuario;
	}

	@Override
	public UsuarioEntity getUsuario() {
		return this.usuario;
	}
}
