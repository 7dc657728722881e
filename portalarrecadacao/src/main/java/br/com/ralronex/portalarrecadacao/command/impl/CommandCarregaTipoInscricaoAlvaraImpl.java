/*
 * Loads every alvará inscription type from its repository in execute and exposes the list through
 * getTipoInscricaoAlvara; no input is needed.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoInscricaoAlvara;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaTipoInscricaoAlvara")
@Scope("prototype")
public class CommandCarregaTipoInscricaoAlvaraImpl implements CommandCarregaTipoInscricaoAlvara {

	@Resource
	private RepositoryTipoInscricaoAlvara repositoryTipoInscricaoAlvara;
	
	/**
	 * Null until execute has run; after that, whatever list findAll returned, fetched again on
	 * each run.
	 */
	private List<TipoInscricaoAlvaraEntity> tiposIncricaoAlvara;
	
	@Override
	public void execute() throws BaseException {
		tiposIncricaoAlvara = repositoryTipoInscricaoAlvara.findAll();
	}

	@Override
	public List<TipoInscricaoAlvaraEntity> getTipoInscricaoAlvara() {
		// Returns the stored list itself, so changes a caller makes are seen by later calls to
		// this getter.
		return tiposIncricaoAlvara;
	}

}
