/*
 * Reads and stores alvará registration types by delegating to RepositoryTipoInscricaoAlvara
 * without any checks.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvTipoInscricaoAlvara;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvTipoInscricaoAlvara") 
public class SrvTipoInscricaoAlvaraImpl implements SrvTipoInscricaoAlvara {

	@Resource
	private RepositoryTipoInscricaoAlvara repositoryTipoInscricaoAlvara;

	/**
	 * Returns every stored type as the repository lists it, with no filter or ordering applied
	 * here.
	 */
	@Override
	public List<TipoInscricaoAlvaraEntity> findAllTipoInscricaoAlvara() throws BaseException {
		return repositoryTipoInscricaoAlvara.findAll();
	}

	/**
	 * The whole list is handed to one saveOrUpdate call rather than saved item by item.
	 */
	@Override
	public void salvarListaTipoInscricaoAlvara(List<TipoInscricaoAlvaraEntity> tiposInscricao) {
		repositoryTipoInscricaoAlvara.saveOrUpdate(tiposInscricao);		
	}

}
