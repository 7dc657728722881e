/*
 * Records a batch of requirements raised against a RedeSim request. Each history entry gets an id
 * from the repository sequence. The list is then attached to the request, the request's situation
 * is set to EXIGENCIA's code, and the request is saved through repositoryConsultaRedeSim.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvHistoricoExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import java.util.List;

import javax.annotation.Resource;

@EloService(value = "srvHistoricoExigenciaRedeSim")
public class SrvHistoricoExigenciaRedeSimImpl implements SrvHistoricoExigenciaRedeSim {

	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;

	@Resource
	private RepositoryHistoricoExigenciaRedeSim repositoryHistoricoExigenciaRedeSim;

	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

	/**
	 * Ids are assigned before the list is attached, with one sequence call per entry. For an empty
	 * list no sequence call is made, but the request is still set to EXIGENCIA and saved.
	 */
	@Override
	public void salvarExigencias(final List<HistoricoExigenciaRedeSimEntity> listaExigencias,
			final SolicitacaoRedeSimEntity solicitacaoRedeSim) {

		listaExigencias.stream().forEach(e -> e.setIdHistorico(repositoryHistoricoExigenciaRedeSim.getSequence()));

		solicitacaoRedeSim.setHistoricosExigencias(listaExigencias);
		solicitacaoRedeSim.setSituacao(SituacaoConsultaPreviaRedeSimEnum.EXIGENCIA.getSigla());
		repositoryConsultaRedeSim.saveOrUpdate(solicitacaoRedeSim);
	}

}
