/*
 * Thin service delegating search and save of RedeSim document situations to the repository.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.portalarrecadacao.domain.SituacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroSituacaoDocumentoPorSituacaoLaudo;
import br.com.ralronex.portalarrecadacao.repository.RepositorySituacaoDocRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvSituacaoDocRedeSim;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvSituacaoDocRedeSim")
public class SrvSituacaoDocRedeSimImpl implements SrvSituacaoDocRedeSim {

	@Resource
	private RepositorySituacaoDocRedeSim repositorySituacaoDocRedeSim;

	@Override
	public List<SituacaoDocRedeSimEntity> buscarSituacoesDocRedeSim(FiltroSituacaoDocumentoPorSituacaoLaudo filtro) {
		// Filtering is done entirely by the repository query; the filter is passed unchanged.
		return repositorySituacaoDocRedeSim.buscarSituacoesDocRedeSim(filtro);
	}

	@Override
	public void salvaSituacaoDoc(SituacaoDocRedeSimEntity situacaoDoc) {
		// Insert or update is decided by the repository's saveOrUpdate.
		repositorySituacaoDocRedeSim.saveOrUpdate(situacaoDoc);
	}

}
