/*
 * Holds helpers shared by the activity services. One builds the list of a request's activities,
 * and the other tests whether a report type already appears among required reports.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.util.list.EloListUtils;

import java.util.ArrayList;
import java.util.List;

public class SrvConsultaAtividadeImpl extends SrvSolicitacaoAlvaraHelperImpl {

	public List<SolicitacaoAlvaraAtividadeEntity> prepararListaSolicitacaoAtividades(SolicitacaoAlvaraEntity solicitacao) {
		// Existing request activities are copied into a new list. Only when there are none are new
		// unsaved entries built from the registration's CNAEs, each linked to the request and
		// using the CNAE code as its activity code. No activities and no registration give an
		// empty list.
		List<SolicitacaoAlvaraAtividadeEntity> listaSolicitacaoAtividades = new ArrayList<>();
		if (!EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades())) {
			listaSolicitacaoAtividades.addAll(solicitacao.getSolicitacaoAlvaraAtividades());
		} else {
			if (solicitacao.getCadastroMobiliario() != null) {
				for (MobiliarioCnaeEntity mobCnae : solicitacao.getCadastroMobiliario().getMobiliarioCnaes()) {
					SolicitacaoAlvaraAtividadeEntity solicitacaoAtividade = new SolicitacaoAlvaraAtividadeEntity();
					solicitacaoAtividade.setCnae(mobCnae.getId().getCnae());
					solicitacaoAtividade.setSolicitacaoAlvara(solicitacao);
					solicitacaoAtividade.setCodigoAtividade(mobCnae.getId().getCnae().getCodigo());
					listaSolicitacaoAtividades.add(solicitacaoAtividade);
				}
			}
		}

		return listaSolicitacaoAtividades;
	}

	public boolean existeTipoLaudoNaLista(TipoLaudoEntity tipoLaudo, List<LaudoExigidoEntity> listaLaudoExigido) {
		// Reports match by their type's code using equals, and entries without a type are skipped.
		// A null or empty list returns false before tipoLaudo is read.
		return !EloListUtils.safeIsEmpty(listaLaudoExigido) && listaLaudoExigido.stream().anyMatch(l -> l.getTipoLaudo() != null && l.getTipoLaudo().getCodigo().equals(tipoLaudo.getCodigo()));
	}

}
