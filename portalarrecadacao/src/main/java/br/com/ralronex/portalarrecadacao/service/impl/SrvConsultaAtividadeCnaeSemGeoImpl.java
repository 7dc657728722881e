/*
 * Fills the current-activity table and works out the request's risk grade from data already on the
 * registration, without calling the geo service. MEI requests take the registration's MEI
 * activities, and normal legal-entity requests take its CNAEs. Both paths reject an empty list and
 * reject an inactive CNAE when only the address changes. Both then mark each activity active with
 * its principal flag and add it through the parent. Requirements and prohibitions are loaded from
 * a list rebuilt from the request, and the risk grade is the running maximum over the request's
 * activities.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.GrauDeRiscoEnum;
import br.com.ralronex.portalarrecadacao.exception.ConsultaAtividadeException;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.springframework.stereotype.Service;

@Service(SrvConsultaAtividadeCnaeSemGeoImpl.SERVICE_NAME)
public class SrvConsultaAtividadeCnaeSemGeoImpl extends SrvConsultaAtividadeSemGeoImpl {

	public static final String SERVICE_NAME = "srvConsultaAtividadeCnaeSemGeo";

	@Override
	public RetornaAtividadeResponse consultar() throws BaseException {
		// This only delegates to the parent.
		return super.consultar();
	}

	@Override
	public void carregarTabelaAtividadesAtuais() throws BaseException {
		// MEI is tested first. A request that is neither MEI nor normal legal-entity adds nothing
		// and raises no error.
		if (consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoMEI()) {
			if (EloListUtils.safeIsEmpty(consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioAtividadeMeis())) {
				throw new ConsultaAtividadeException("Não foi encontrado nenhum CNAE no cadastro mobiliário, favor entrar em contato com o Setor de Alvará, email: " + UtilsController.getEmailSetorAlvara());
			}
			for (CadastroMobiliarioAtividadeMeiEntity atividadeCnae : consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioAtividadeMeis()) {
				// Só verifica se o CNAE está ativo quando a solicitação altera o endereço sem alterar a atividade.
				if (!atividadeCnae.getAtividadeMei().getCnae().isAtivo() && consultaAtividadeVo.getSolicitacaoAlvara().isAlterandoEnderecoSemAlterarAtividade()) {
					// The first inactive CNAE found stops the whole load, and the message names
					// its description.
					throw new ConsultaAtividadeException(EloStringUtils.build("O CNAE ", atividadeCnae.getAtividadeMei().getCnae().getDescricao(), " não está ATIVO e não poderá ser exercido no novo endereço."));
				}
				// The MEI activity entity, not its CNAE, is what gets the principal flag and is
				// added to the table.
				Atividade atividade = atividadeCnae.getAtividadeMei();
				atividade.setPrincipal(atividadeCnae.getPrincipal());
				// situação default é "A" = Ativo
				atividade.setSituacao("A");
				consultaAtividadeVo.setAtividadeSelecionada(atividade);
				super.adicionarAtividade(atividade);
			}

		} else if (consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoJuridicaNormal()) {
			// The legal-entity path applies the same empty-list rule as the MEI path.
			if (EloListUtils.safeIsEmpty(consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioCnaes())) {
				throw new ConsultaAtividadeException("Não foi encontrado nenhum CNAE no cadastro mobiliário, favor entrar em contato com o Setor de Alvará, email: " + UtilsController.getEmailSetorAlvara());
			}
			for (MobiliarioCnaeEntity mobCnae : consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioCnaes()) {
				// Só verifica se o CNAE está ativo quando a solicitação altera o endereço sem alterar a atividade.
				if (!mobCnae.getId().getCnae().isAtivo() && consultaAtividadeVo.getSolicitacaoAlvara().isAlterandoEnderecoSemAlterarAtividade()) {
					throw new ConsultaAtividadeException(EloStringUtils.build("O CNAE ", mobCnae.getId().getCnae().getDescricao(), " não está ATIVO e não poderá ser exercido no novo endereço."));
				}
				// Here the CNAE entity itself is added, with its principal flag taken from the
				// registration link.
				Atividade atividade = mobCnae.getId().getCnae();
				atividade.setPrincipal(mobCnae.getCnaePrincipal());
				// situação default é "A" = Ativo
				atividade.setSituacao("A");
				consultaAtividadeVo.setAtividadeSelecionada(atividade);
				super.adicionarAtividade(atividade);
			}
		}
	}

	@Override
	public void carregaExigenciasProibicaoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao, List<SolicitacaoAlvaraAtividadeEntity> listaSolicitacaoAtividades) throws BaseException {
		// The caller's list is ignored and replaced by one rebuilt from the request.
		listaSolicitacaoAtividades = prepararListaSolicitacaoAtividades(solicitacao);
		super.carregaExigenciasProibicaoNaSolicitacao(solicitacao, listaSolicitacaoAtividades);
	}

	/**
	 * The request gets the highest risk among its activities ("C" over "B" over "A"), and a high
	 * risk stops the loop. Example: low, liberdade econômica ends as low. Requests that are neither
	 * CBO nor MEI keep their current risk.
	 */
	@Override
	public void carregaGrauRiscoDaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// ObjectUtils.max treats null as smaller than any value, so the first grade seen becomes
		// the maximum. Values are compared in natural String order, so grades "B" then "A" end as
		// "B".
		String grauMaior = null;
		for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
			// CBO is tested before MEI. The request type is the same on every pass, so one branch
			// serves the whole loop.
			if(solicitacao.isSolicitacaoCBO()) {
				grauMaior = ObjectUtils.max(grauMaior, atividade.getSequenciaCbo().getGrauRisco());
				// The request's grade is set on each pass, so it already holds the running maximum
				// when the loop breaks early. An empty activity list leaves it unchanged.
				solicitacao.setGrauRisco(grauMaior);
				// The test uses this activity's own grade, not the running maximum.
				if (GrauDeRiscoEnum.isGrauRiscoAlto(atividade.getSequenciaCbo().getGrauRisco())) {
					break;
				}
			} else if(solicitacao.isSolicitacaoMEI()) {
				grauMaior = ObjectUtils.max(grauMaior, atividade.getAtividadeMei().getGrauRisco());
				solicitacao.setGrauRisco(grauMaior);
				if (GrauDeRiscoEnum.isGrauRiscoAlto(atividade.getAtividadeMei().getGrauRisco())) {
					break;
				}
			}
		}
	}
}
