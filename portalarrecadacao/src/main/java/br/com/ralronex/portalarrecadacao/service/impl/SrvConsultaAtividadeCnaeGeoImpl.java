/*
 * Specializes the geo-service activity lookup for CNAE activities. Each request envelope built by
 * the parent is tagged with the CNAE activity type. The geo reply's risk grade and location-tax
 * code are then copied onto the CNAE before it is added. For normal legal-entity requests, the
 * registration's current CNAEs are loaded with one geo call per CNAE. A request's activities can
 * also be checked one by one against the service. Work passes through the inherited
 * consultaAtividadeVo field, so the request and the selected activity must be on it before the
 * methods that read them run.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.enumerator.MotivoIndeferimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.IndeferimentoRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import org.springframework.stereotype.Service;

@Service(SrvConsultaAtividadeCnaeGeoImpl.SERVICE_NAME)
public class SrvConsultaAtividadeCnaeGeoImpl extends SrvConsultaAtividadeGeoImpl {

	public static final String SERVICE_NAME = "srvConsultaAtividadeCnaeGeo";

	@Override
	protected ConsultaAtividadeEnvio prepararEnvioAtividadeNova() {
		// The parent fills the envelope, and only the activity type is changed to CNAE here; the
		// existing-activity and technical-responsible builders below follow the same pattern.
		ConsultaAtividadeEnvio envio = super.prepararEnvioAtividadeNova();
		envio.setTipoAtividade(TipoAtividadeEnum.CNAE);
		return envio;
	}

	@Override
	protected ConsultaAtividadeEnvio prepararEnvioAtividadeExistente() {
		ConsultaAtividadeEnvio envio = super.prepararEnvioAtividadeExistente();
		envio.setTipoAtividade(TipoAtividadeEnum.CNAE);
		return envio;
	}

	@Override
	protected void verificarAtividade(RetornaAtividadeResponse resposta) throws BaseException {
		// The parent checks run first, so if they throw, the CNAE is neither updated nor added.
		super.verificarAtividade(resposta);

		// The cast requires the selected activity to be a CnaeEntity; any other Atividade
		// implementation throws ClassCastException.
		CnaeEntity cnae = (CnaeEntity) consultaAtividadeVo.getAtividadeSelecionada();
		cnae.setGrauRisco(resposta.getRespostaWSAtividade().getGrauRisco());
		// codTaxa must be a decimal integer string; null or non-numeric text makes
		// Integer.parseInt throw NumberFormatException.
		cnae.setTaxaLocalizacao(Integer.parseInt(resposta.getRespostaWSAtividade().getCodTaxa()));
		consultaAtividadeVo.setAtividadeSelecionada(cnae);
		// This runs last, after the VO holds the CNAE with its grade and tax already set.
		super.adicionarAtividade();
	}

	@Override
	public void carregarTabelaAtividadesAtuais() throws BaseException {
		// A null or empty CNAE list rejects the request as inconsistent data.
		if (!EloListUtils.safeIsEmpty(consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioCnaes())) {
			for (MobiliarioCnaeEntity mobCnae : consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioCnaes()) {
				// This test does not depend on the loop item. For any other kind of request, the
				// loop adds nothing and raises no error.
				if (consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoJuridicaNormal()) {
					// Each CNAE makes one geo call, so three registered CNAEs mean three calls.
					ConsultaAtividadeEnvio envio = prepararEnvioAtividadeExistente();
					envio.setCnae(mobCnae.getId().getCnae().getCodigo());
					RetornaAtividadeResponse resposta = getRespostaGeo(envio);
					// The grade is written on the CNAE entity itself, which is the same object
					// used as atividade below.
					mobCnae.getId().getCnae().setGrauRisco(resposta.getRespostaWSAtividade().getGrauRisco());
					Atividade atividade = mobCnae.getId().getCnae();
					atividade.setPrincipal(mobCnae.getCnaePrincipal());
					atividade.setTaxaLocalizacao(Integer.parseInt(resposta.getRespostaWSAtividade().getCodTaxa()));
					atividade.setSituacao("A");
					// The CNAE becomes the selected activity before the parent check runs on its
					// reply.
					consultaAtividadeVo.setAtividadeSelecionada(atividade);
					// This calls the parent version directly, not this class's override, so
					// adicionarAtividade is not reached from here. The activity is added to
					// listaAtiv on the next line instead.
					super.verificarAtividade(resposta);
					consultaAtividadeVo.getListaAtiv().add(atividade);
				}
			}
		} else {
			throw new IndeferimentoRedeSimException(MotivoIndeferimentoRedeSimEnum.DADOS_INCONSISTENTES, "Não foi encontrado nenhum CNAE no cadastro mobiliário, favor entrar em contato com o Setor de Alvará, email: " + UtilsController.getEmailSetorAlvara());
		}
	}

	@Override
	public ConsultaAtividadeEnvio prepararEnvioParaVerificacaoResponsavelTecnico(SolicitacaoAlvaraAtividadeEntity atividade) throws SolicitacaoAlvaraException {
		ConsultaAtividadeEnvio envio = super.prepararEnvioParaVerificacaoResponsavelTecnico(atividade);
		envio.setTipoAtividade(TipoAtividadeEnum.CNAE);
		return envio;
	}

	@Override
	public void carregaExigenciasProibicaoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao, List<SolicitacaoAlvaraAtividadeEntity> listaSolicitacaoAtividades) throws BaseException {
		// The caller's list is ignored and replaced by one rebuilt from the request.
		listaSolicitacaoAtividades = prepararListaSolicitacaoAtividades(solicitacao);
		super.carregaExigenciasProibicaoNaSolicitacao(solicitacao, listaSolicitacaoAtividades);
	}

	@Override
	public void validaAtividadeNaoPermitida(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// Cria objetos necessários para utilização no método validaRespostaGeo
		consultaAtividadeVo = new ConsultaAtividadeVo();
		consultaAtividadeVo.setSolicitacaoAlvara(solicitacao);

		for (SolicitacaoAlvaraAtividadeEntity solicitacaoAlvaraAtividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
			// This calls the parent builder directly and sets the CNAE type by hand, which gives
			// the same envelope the override would build.
			ConsultaAtividadeEnvio envio = super.prepararEnvioAtividadeExistente();
			envio.setTipoAtividade(TipoAtividadeEnum.CNAE);
			envio.setCnae(solicitacaoAlvaraAtividade.getCnae().getCodigo());

			RetornaAtividadeResponse resposta = getRespostaGeo(envio);
			// Each activity makes one geo call and one validation, in list order.
			validaRespostaGeo(resposta);
		}
	}

}
