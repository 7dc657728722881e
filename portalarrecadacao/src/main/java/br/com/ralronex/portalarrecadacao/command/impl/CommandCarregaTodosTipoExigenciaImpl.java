/*
 * Loads every exigência type through the repository's findAll in execute and exposes the list
 * through getTiposExigencias.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaTodosTipoExigencia;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoExigencia;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaTodosTipoExigencia")
@Scope("prototype")
public class CommandCarregaTodosTipoExigenciaImpl implements CommandCarregaTodosTipoExigencia {

	/**
	 * Null before execute; each run replaces it with a new findAll result.
	 */
	private List<TipoExigenciaEntity> tiposExigencias;
	
	@Resource
	private RepositoryTipoExigencia repository;

	@Override
	public void execute() throws BaseException {
		
		tiposExigencias = repository.findAll();

	}

	@Override
	public List<TipoExigenciaEntity> getTiposExigencias(){
		// Returns the stored list as is, without copying it.
		return tiposExigencias;
	}

}
