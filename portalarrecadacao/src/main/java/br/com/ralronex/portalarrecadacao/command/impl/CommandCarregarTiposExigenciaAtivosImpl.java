/*
 * Loads the active requirement types (tipos de exigência) from RepositoryTipoExigencia. execute
 * needs no input, and getTiposExigenciaAtivos returns the loaded list, or null before execute
 * runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTiposExigenciaAtivos;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoExigencia;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value="commandCarregarTiposExigenciaAtivos")
public class CommandCarregarTiposExigenciaAtivosImpl implements CommandCarregarTiposExigenciaAtivos {

	private List<TipoExigenciaEntity> tiposExigenciaAtivos;

	@Resource
	private RepositoryTipoExigencia repositoryTipoExigencia;

	@Override
	public void execute() throws BaseException {
		// Which types count as active is decided by the repository query, and each call replaces
		// the previous list.
		this.tiposExigenciaAtivos = this.repositoryTipoExigencia.carregarTiposExigenciaAtivos();
	}

	@Override
	public List<TipoExigenciaEntity> getTiposExigenciaAtivos() {
		return this.tiposExigenciaAtivos;
	}
}
