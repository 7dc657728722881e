/*
 * Serves business-registration situations from the repository, and finds one by code by filtering
 * the full unlimited list in memory.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.service.SrvSituacaoMobiliario;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvSituacaoMobiliario")
public class SrvSituacaoMobiliarioImpl implements SrvSituacaoMobiliario {
	
	@Resource
	private RepositorySituacaoMobiliario repositorySituacaoMobiliario;

	@Override
	public List<SituacaoMobiliarioEntity> findAllSituacaoMobiliario() throws BaseException {
		// Returns every situation with no result limit.
		return repositorySituacaoMobiliario.findAllUnlimited();
	}
	
	@Override
	public SituacaoMobiliarioEntity findSituacaoByCodigo(Long codigo) throws BaseException {
		// Each call reloads the full list, compares ids numerically, and returns the first match
		// or null when no id equals the code.
		return findAllSituacaoMobiliario().stream().filter(situacao -> situacao.getId().compareTo(codigo) == 0)
				.findFirst().orElse(null);
	}
}
