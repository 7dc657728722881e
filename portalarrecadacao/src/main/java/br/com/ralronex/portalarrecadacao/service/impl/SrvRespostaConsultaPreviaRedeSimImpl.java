/*
 * Builds the answer to a REDESIM prior consultation from a SolicitacaoRedeSimEntity, posts it as
 * JSON to the URL held in a permit parameter, and records the id that REDESIM returns.
 * enviaResposta drives the flow: montarBody serializes a Mensagem made of Controle and
 * DadosRespostaConsultaPrevia, post sends it with an auth-token header and maps HTTP failures to
 * domain exceptions, and the request entity is then saved. getParametroAlvara and logger are
 * inherited from SrvSolicitacaoAlvaraHelperImpl.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ErroRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.DeferimentoRedeSimSigFacilException;
import br.com.ralronex.portalarrecadacao.exception.DeferirRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.IndeferimentoRedeSimSigFacilException;
import br.com.ralronex.portalarrecadacao.exception.RespostaRedeSimException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaRespostaDTO;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Controle;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosRespostaConsultaPrevia;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Mensagem;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.rest.response.Erro;
import br.com.ralronex.portalarrecadacao.rest.response.RedeSimErrorMessage;
import br.com.ralronex.portalarrecadacao.rest.service.RestRequestService;
import br.com.ralronex.portalarrecadacao.service.SrvRedeSim;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.json.EloJsonUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.HttpClientErrorException;

@EloService
public class SrvRespostaConsultaPreviaRedeSimImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvRedeSim {

	/**
	 * Codes written into the body: the consultation type is always 2, and the situation is 2 when
	 * the request is deferred or 3 when it is rejected (indeferido).
	 */
	public static final int CO_TIPO_CONSULTA = 2;
	public static final int CO_SITUACAO_DEFERIDA = 2;
	public static final int CO_SITUACAO_INDEFERIDA = 3;

	/**
	 * Header name under which the token from SERVER_TOKEN_CONSULTA_PREVIA_REDESIM is sent.
	 */
	private static final String HEADER_AUTH = "auth-token";

	/**
	 * Message used for any failure that is not matched to a more specific REDESIM error code.
	 */
	private static final String MENSAGEM_ERRO_ENVIO_RESPOSTA_PADRAO =
		"Não foi possível enviar a resposta para a REDESIM. Entre em contato com o suporte!";
	
	private static final String MENSAGEM_ERRO_NOVA_SITUACAO_NAO_PERMITIDA =
		"Não foi possível enviar a resposta para a REDESIM. Nova situação da Consulta não permitida. " +
			"Consulta já respondida pelo Empresa Fácil.";
	
	private static final String MENSAGEM_ERRO_ORGAO_NAO_RESPONDE_CONSULTA =
		"Não foi possível enviar a resposta para a REDESIM. Órgão não responde a consulta prévia.";
	
	@Resource
	private RepositoryConsultaRedeSim repositoryRedeSim;
	
	/**
	 * The isIndeferido flag passed to post uses the same test as montarBody, so the exception type
	 * chosen on a situation conflict matches the situation that was sent.
	 */
	@Override
	public ConsultaPreviaRespostaDTO enviaResposta(SolicitacaoRedeSimEntity solicitacao) throws BaseException {

		JSONObject jsonBody = montarBody(solicitacao);
		
		final String uri = getParametroAlvara(ParametroAlvaraEnum.URL_RESPOSTA_CONSULTA_PREVIA_REDESIM).getValor();

		ConsultaPreviaRespostaDTO respostaConsulta = post(solicitacao.getProtocolo(), jsonBody, uri,
			SimNaoEnum.SIM.getShortText().equalsIgnoreCase(solicitacao.getIndeferido()));

		// The returned id is stored only when both the response and its data block are present. In
		// test mode post returns null, so the id stays unchanged, yet the entity is still saved
		// and null is returned.
		Optional.ofNullable(respostaConsulta)
			.map(ConsultaPreviaRespostaDTO::getDados_resposta_consulta_previa)
			.map(DadosRespostaConsultaPrevia::getId)
			.ifPresent(solicitacao::setIdRespostaConsulta);
		
		repositoryRedeSim.saveOrUpdate(solicitacao);
		
		return respostaConsulta;		
	}

	protected JSONObject montarBody(SolicitacaoRedeSimEntity solicitacao) throws BaseException {

		Controle controle = new Controle();
		DadosRespostaConsultaPrevia dadosRespostaconsultaPrevia = new DadosRespostaConsultaPrevia();
		Gson gson = new Gson();

		// Integer.parseInt throws NumberFormatException on a non-numeric
		// COD_ORGAO_RESPOSTA_REDESIM value, before anything is sent.
		int codOrgao = Integer.parseInt(getParametroAlvara(ParametroAlvaraEnum.COD_ORGAO_RESPOSTA_REDESIM).getValor());
		
		controle.setNu_identificador_orgao(codOrgao);
		controle.setDs_orgao("Secretaria Municipal da Fazenda");

		dadosRespostaconsultaPrevia.setCo_protocolo_redesim(solicitacao.getProtocolo());
		dadosRespostaconsultaPrevia.setDt_evento(EloDateUtils.toAnsiDateTimeString(new Date()));
		dadosRespostaconsultaPrevia.setCo_tipo_consulta(CO_TIPO_CONSULTA);
		// The indeferido flag is compared case-insensitively with SimNaoEnum.SIM's short text; any
		// other value, null included, takes the deferred branch.
		if (SimNaoEnum.SIM.getShortText().equalsIgnoreCase(solicitacao.getIndeferido())) {
			dadosRespostaconsultaPrevia
					.setDs_observacao(solicitacao.getMotivoIndeferimento());
			// Only the first rejection reason in the collection's iteration order is sent, and
			// Optional.get requires at least one to be present.
			dadosRespostaconsultaPrevia.setCo_motivo_indeferimento(
					solicitacao.getIndeferimentos().stream().findFirst().get().getCodigo().intValue());
			dadosRespostaconsultaPrevia.setCo_situacao_consulta(CO_SITUACAO_INDEFERIDA);
		} else {
			dadosRespostaconsultaPrevia.setCo_situacao_consulta(CO_SITUACAO_DEFERIDA);
			// In the deferred branch observacao is sent only when it is non-empty; otherwise
			// ds_observacao stays unset.
			if (!EloStringUtils.isEmpty(solicitacao.getObservacao())) {
				dadosRespostaconsultaPrevia.setDs_observacao(solicitacao.getObservacao());
			}
		}

		Mensagem mensagem = new Mensagem(controle, dadosRespostaconsultaPrevia);

		// Gson turns the Mensagem into a string, which is then parsed back into a JSONObject for
		// logging and sending.
		return EloJsonUtils.getJson(gson.toJson(mensagem));

	}

	public ConsultaPreviaRespostaDTO post(
		String protocolo, JSONObject body, String uri, boolean isIndeferido) throws BaseException {
		
		// The full body is logged before the test-mode check, so it appears in the log even when
		// nothing is sent.
		logger.info(String.format("WS20 - Enviando resposta, protocolo: %s -> %s ",	protocolo, body.toString()));

		// When MODO_TESTE_ENVIOS is set to yes, no HTTP call is made and null is returned.
		if (SimNaoEnum.equalSim(getParametroAlvara(ParametroAlvaraEnum.MODO_TESTE_ENVIOS).getValor())) {
			logger.info("Modo de testes ativado, portanto, não vai enviar a resposta para RedeSim");
			return null;
		}

		try {
			
			RestRequestService restRequestService = new RestRequestService();

			HttpHeaders headers = new HttpHeaders();
			String token = getParametroAlvara(ParametroAlvaraEnum.SERVER_TOKEN_CONSULTA_PREVIA_REDESIM).getValor();
			headers.add(HEADER_AUTH, token);
			HttpEntity<String> httpEntity = new HttpEntity<>(body.toString(), headers);
			ResponseEntity<String> response = restRequestService.postWithBody(uri, httpEntity, String.class);
			final int status = response.getStatusCode().value();
			// Only 200 and 201 count as success. Any other status raises DeferirRedeSimException,
			// which the last catch below replaces with the default RespostaRedeSimException.
			if (status != HttpStatus.OK.value() && status != HttpStatus.CREATED.value()) {
				throw new DeferirRedeSimException(
						String.format("%s%s", "Ocorreu uma falha ao enviar requisição: ", response.getStatusCode()));
			}
			return EloJsonUtils.fromJson(response.getBody(), ConsultaPreviaRespostaDTO.class);
		} catch (HttpClientErrorException e) {
			logger.error(e.getMessage(), e);
			if (HttpStatus.NOT_FOUND.equals(e.getStatusCode())) {
				throw new RespostaRedeSimException(MENSAGEM_ERRO_ENVIO_RESPOSTA_PADRAO);
			}
			RedeSimErrorMessage message;
			try {
				message = EloJsonUtils.fromJson(
						e.getResponseBodyAsString(), RedeSimErrorMessage.class);
			} catch (Exception parseException) {
				logger.error(parseException.getMessage(), parseException);
				throw new RespostaRedeSimException(MENSAGEM_ERRO_ENVIO_RESPOSTA_PADRAO);
			}
			// The situation-conflict code maps to the rejection or the deferral variant depending
			// on isIndeferido; the code for an organ that does not answer gets its own message;
			// any other code falls back to the default.
			if (validateCodigoErroEnvioRespostaConsultaPrevia(message,
					ErroRespostaRedeSimEnum.WS20_NOVA_SITUACAO_NAO_PERMITIDA.getCodigo())) {
				if (isIndeferido) {
					throw new IndeferimentoRedeSimSigFacilException(MENSAGEM_ERRO_NOVA_SITUACAO_NAO_PERMITIDA);
				} else {
					throw new DeferimentoRedeSimSigFacilException(MENSAGEM_ERRO_NOVA_SITUACAO_NAO_PERMITIDA);
				}
			}

			if (validateCodigoErroEnvioRespostaConsultaPrevia(message,
					ErroRespostaRedeSimEnum.WS20_ORGAO_NAO_RESPONDE_CONSULTA.getCodigo())) {
				throw new RespostaRedeSimException(MENSAGEM_ERRO_ORGAO_NAO_RESPONDE_CONSULTA);
			}
			throw new RespostaRedeSimException(MENSAGEM_ERRO_ENVIO_RESPOSTA_PADRAO);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RespostaRedeSimException(MENSAGEM_ERRO_ENVIO_RESPOSTA_PADRAO);
		}
	}
	
	/**
	 * A null message or a null error list is replaced by one empty Erro, which yields false.
	 * Entries with a null co_retorno never match, because Long.equals(null) is false.
	 */
	private boolean validateCodigoErroEnvioRespostaConsultaPrevia(RedeSimErrorMessage message,
			Long codigoErroVerificacao) {
		// Example: an error list whose co_retorno values are X and Y returns true for a check on
		// Y, because anyMatch stops at the first equal entry; null entries are dropped before the
		// comparison.
		return Optional.ofNullable(message)
				.map(RedeSimErrorMessage::getErros)
				.orElse(Collections.singletonList(
						new Erro()))
				.stream()
				.filter(Objects::nonNull)
				.map(Erro::getCo_retorno)
				.anyMatch(codigoErroVerificacao::equals);
	}

}
