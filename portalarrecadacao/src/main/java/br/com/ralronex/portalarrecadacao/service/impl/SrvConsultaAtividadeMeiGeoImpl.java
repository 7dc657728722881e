/*
 * Specializes the geo-service activity lookup for MEI activities. Envelopes are tagged with the
 * MEI type and, where an MEI activity is at hand, carry its occupation. The geo reply's risk grade
 * goes onto the activity's CNAE, while the tax code goes onto the MEI activity. For normal MEI
 * requests, the registration's current MEI activities are loaded with one geo call each. Unlike
 * the CNAE variant, these loaded activities are not put through the parent check. Work passes
 * through the inherited consultaAtividadeVo field.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.ConsultaAtividadeException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import org.springframework.stereotype.Service;

@Service(SrvConsultaAtividadeMeiGeoImpl.SERVICE_NAME)
public class SrvConsultaAtividadeMeiGeoImpl extends SrvConsultaAtividadeGeoImpl {

	public static final String SERVICE_NAME = "srvConsultaAtividadeMeiGeo";

	@Override
	protected ConsultaAtividadeEnvio prepararEnvioAtividadeNova() {
		ConsultaAtividadeEnvio envio = super.prepararEnvioAtividadeNova();
		// The selected activity must already be an AtividadeMeiEntity on the VO. Otherwise the
		// cast throws ClassCastException, or reading its occupation fails.
		AtividadeMeiEntity atividadeMei = (AtividadeMeiEntity) consultaAtividadeVo.getAtividadeSelecionada();
		envio.setTipoAtividade(TipoAtividadeEnum.MEI);
		envio.setOcupacao(atividadeMei.getOcupacao());
		return envio;
	}

	@Override
	protected ConsultaAtividadeEnvio prepararEnvioAtividadeExistente() {
		// The existing-activity envelope gets no occupation here; the table loader sets it for
		// each activity.
		ConsultaAtividadeEnvio envio = super.prepararEnvioAtividadeExistente();
		envio.setTipoAtividade(TipoAtividadeEnum.MEI);
		return envio;
	}

	@Override
	protected void verificarAtividade(RetornaAtividadeResponse resposta) throws BaseException {
		// The parent checks run first, so a failure leaves the activity unchanged and not added.
		super.verificarAtividade(resposta);

		AtividadeMeiEntity atividadeMei = (AtividadeMeiEntity) consultaAtividadeVo.getAtividadeSelecionada();
		// The risk grade is stored on the MEI activity's CNAE, while the tax code on the next line
		// is stored on the MEI activity itself.
		atividadeMei.getCnae().setGrauRisco(resposta.getRespostaWSAtividade().getGrauRisco());
		// codTaxa must parse as a decimal integer, or NumberFormatException is thrown.
		atividadeMei.setTaxaLocalizacao(Integer.parseInt(resposta.getRespostaWSAtividade().getCodTaxa()));

		consultaAtividadeVo.setAtividadeSelecionada(atividadeMei);
		super.adicionarAtividade();
	}

	@Override
	public void carregarTabelaAtividadesAtuais() throws BaseException {
		// A null or empty MEI list raises ConsultaAtividadeException. The CNAE geo variant raises
		// an indeferimento exception for this case instead.
		if (!EloListUtils.safeIsEmpty(consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioAtividadeMeis())) {
			for (CadastroMobiliarioAtividadeMeiEntity mobMei : consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioAtividadeMeis()) {
				// For any request that is not a normal MEI request, the loop adds nothing and
				// raises no error.
				if (consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoMEINormal()) {
					ConsultaAtividadeEnvio envio = prepararEnvioAtividadeExistente();
					envio.setCnae(mobMei.getAtividadeMei().getCnae().getCodigo());
					// The envelope carries both the CNAE code and the occupation of this activity.
					envio.setOcupacao(mobMei.getAtividadeMei().getOcupacao());
					RetornaAtividadeResponse resposta = getRespostaGeo(envio);
					mobMei.getAtividadeMei().getCnae().setGrauRisco(resposta.getRespostaWSAtividade().getGrauRisco());

					Atividade atividade = mobMei.getAtividadeMei();
					atividade.setPrincipal(mobMei.getPrincipal());
					atividade.setTaxaLocalizacao(Integer.parseInt(resposta.getRespostaWSAtividade().getCodTaxa()));
					atividade.setSituacao("A");
					// The activity goes straight into listaAtiv. It is not made the selected
					// activity and is not checked by verificarAtividade.
					consultaAtividadeVo.getListaAtiv().add(atividade);
				}
			}
		} else {
			throw new ConsultaAtividadeException("Não foi encontrada nenhuma Atividade MEI no cadastro mobiliário, favor entrar em contato com o Setor de Alvará, email: \"" + UtilsController.getEmailSetorAlvara() + "\"");
		}
	}

	@Override
	public ConsultaAtividadeEnvio prepararEnvioParaVerificacaoResponsavelTecnico(SolicitacaoAlvaraAtividadeEntity atividade) throws SolicitacaoAlvaraException {
		ConsultaAtividadeEnvio envio = super.prepararEnvioParaVerificacaoResponsavelTecnico(atividade);
		envio.setTipoAtividade(TipoAtividadeEnum.MEI);
		// The occupation is read from the request activity's MEI activity, so that activity must
		// be present.
		envio.setOcupacao(atividade.getAtividadeMei().getOcupacao());
		return envio;
	}

	@Override
	public void carregaExigenciasProibicaoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao, List<SolicitacaoAlvaraAtividadeEntity> listaSolicitacaoAtividades) throws BaseException {
		// The caller's list is ignored and replaced by one rebuilt from the request.
		listaSolicitacaoAtividades = prepararListaSolicitacaoAtividades(solicitacao);
		super.carregaExigenciasProibicaoNaSolicitacao(solicitacao, listaSolicitacaoAtividades);
	}

}
