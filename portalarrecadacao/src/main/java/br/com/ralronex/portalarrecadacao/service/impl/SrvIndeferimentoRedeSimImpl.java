/*
 * Service for RedeSim rejection reasons. It saves a reason after the entity validates itself,
 * removes reasons and lists them by filter, and each method passes straight to one repository.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroIndeferimentoRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryIndeferimentoRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvIndeferimentoRedeSim;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvIndeferimentoRedeSim")
public class SrvIndeferimentoRedeSimImpl extends EloLogger implements SrvIndeferimentoRedeSim {

	@Resource
	private RepositoryIndeferimentoRedeSim repositoryIndeferimentoRedeSim;

	@Override
	public void salvarMotivoIndeferimento(IndeferimentoRedeSimEntity indeferimentoRedeSimEntity) throws ValidacaoException {
		// validar runs first, so an entity that fails validation throws ValidacaoException and
		// nothing reaches saveOrUpdate.
		indeferimentoRedeSimEntity.validar();
		repositoryIndeferimentoRedeSim.saveOrUpdate(indeferimentoRedeSimEntity);
	}

	@Override
	public void removerMotivoIndeferimento(IndeferimentoRedeSimEntity indeferimentoRedeSimEntity) {
		// Removal runs no validation and no null check here; the entity goes to the repository as
		// given.
		repositoryIndeferimentoRedeSim.remove(indeferimentoRedeSimEntity);
	}

	@Override
	public List<IndeferimentoRedeSimEntity> carregarListaMotivosIndeferimentoRedeSim(FiltroIndeferimentoRedeSim filtro) {
		// The filter is passed on unchanged; the filtering itself happens in the repository query.
		return repositoryIndeferimentoRedeSim.carregarListaMotivosIndeferimentoRedeSim(filtro);
	}
}
