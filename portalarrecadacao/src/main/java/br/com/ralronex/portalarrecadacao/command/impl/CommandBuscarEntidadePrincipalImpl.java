/*
 * Fetches the main entity through the injected repository and holds it for the caller to read;
 * Spring's prototype scope gives each retrieval a fresh instance, so results are not shared.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarEntidadePrincipal;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeAise;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Takes no input. Execute asks the repository for the main entity, and getEntidadePrincipal
 * returns null until execute has run.
 */
@Scope("prototype")
@EloCommand("commandBuscarEntidadePrincipal")
public class CommandBuscarEntidadePrincipalImpl implements CommandBuscarEntidadePrincipal {

	/**
	 * Each call to execute overwrites this value.
	 */
	private EntidadeAiseEntity entidadePrincipal;

	@Resource
	private RepositoryEntidadeAise repositoryEntidadeAise;

	@Override
	public void execute() throws BaseException {
		// A null from the repository passes the cast and is stored; any other type throws
		// ClassCastException.
		this.entidadePrincipal = (EntidadeAiseEntity) this.repositoryEntidadeAise.getEntidadePrincipal();
	}

	@Override
	public EntidadeAiseEntity getEntidadePrincipal() {
		return entidadePrincipal;
	}

}
