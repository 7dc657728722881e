/*
 * Saves, removes, lists by filter and loads by id the RedeSim requirement entities, delegating
 * each call to its repository.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvExigenciaRedeSim;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvExigenciaRedeSim")
public class SrvExigenciaRedeSimImpl implements SrvExigenciaRedeSim {
	
	@Resource
	private RepositoryExigenciaRedeSim repositoryExigenciaRedeSim;
	
	@Override
	public void salvarExigencia(ExigenciaRedeSimEntity exigencia) throws ValidacaoException {
		// The entity validates itself first, so a ValidacaoException stops the save before
		// saveOrUpdate. Unlike the event service, no existence check is made.
		exigencia.validar();
		repositoryExigenciaRedeSim.saveOrUpdate(exigencia);
	}
	
	@Override
	public void removerExigencia(ExigenciaRedeSimEntity exigencia) {
		repositoryExigenciaRedeSim.remove(exigencia);
	}
	
	@Override
	public List<ExigenciaRedeSimEntity> getExigenciasRedeSim(FiltroExigenciaRedeSim filtro) {
		return repositoryExigenciaRedeSim.carregarExigenciasRedeSim(filtro);
	}
	
	@Override
	public ExigenciaRedeSimEntity carregar(Long id) {
		// Loads the entity by its id through the repository's load.
		return repositoryExigenciaRedeSim.load(id);
	}
	
}
