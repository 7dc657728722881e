/*
 * Builds the JSON responses that this system sends to REDESIM for a licence request and posts them
 * to the endpoint configured in URL_RESPOSTA_DOCUMENTOS_REDESIM. The responses cover issued
 * documents, fee slips, annulments, rejections and exigências. Every builder follows the same
 * path: getControle supplies the organ block, getDadosRespostaComum fills the shared fields, the
 * builder adds its case-specific fields, and Gson serialises the result into a JSONObject. The
 * public send methods then call post and record progress entries through
 * srvSolicitacaoAlvaraRedeSim, each entry tagged with the id the service returned. In test mode
 * post returns null, so that id can be null. Document links either point to this application's
 * print API with a token, or to configured print URL beans with a session key obtained by logging
 * the integration user into the tributos web service.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ArquivoDocumentoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.ModeloDocumentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.DeferirRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.GeraBloquetoException;
import br.com.ralronex.portalarrecadacao.exception.RespostaRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Controle;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosRespostaWS21;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Dados_resposta;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.Exigencia;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.RespostaDocumento;
import br.com.ralronex.portalarrecadacao.repository.RepositoryArquivoDocumentoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.rest.imprimirdocumento.ImprimeDocumentoAlvara;
import br.com.ralronex.portalarrecadacao.rest.response.RedeSimErrorMessage;
import br.com.ralronex.portalarrecadacao.rest.service.RestRequestService;
import br.com.ralronex.portalarrecadacao.service.SrvArquivoDocumentoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvRespostaDocumentosRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.tributacao.repository.alvara.RepositoryDocumentoAiseAlvara;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.json.EloJsonUtils;
import br.com.ralronex.util.jwt.JwtUtils;
import br.com.ralronex.util.list.EloListUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.fluent.Request;
import org.apache.http.client.fluent.Response;
import org.apache.http.client.utils.URIBuilder;
import org.apache.poi.util.IOUtils;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.ResourceAccessException;

/**
 * Depends on the inherited getParametroAlvara, logger, getGuiaRecolhimentoByTipoInscricao and
 * getExercicio. Most behaviour here is driven by alvará parameters read on every call rather than
 * cached, so a parameter change applies on the next request.
 */
@EloService
public class SrvRespostaDocumentosRedeSimImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvRespostaDocumentosRedeSim {
	
	/**
	 * Name of the request header that carries the SERVER_TOKEN_SOLICITACAO_REDESIM parameter value
	 * in post.
	 */
	private static final String HEADER_AUTH = "auth-token";

	/**
	 * Path appended to the URL_APLICACAO parameter in getUrlDocumentoAlvara; the document token is
	 * then added as its only query parameter.
	 */
	private static final String API_IMPRESSAO = "/app/api/v1/integracao/imprimir-documento";
	/**
	 * HTML anchor template whose first %s is the URL opened in a new tab and whose second %s is
	 * the visible label; enviarTaxas stores the formatted anchor as the text of the
	 * DEBITOS_GERADOS history entry.
	 */
	private final String URL_IMPRESSAO_TAXAS = "<a class=\"linkTaxas\" onclick=\"window.open('%s', '_blank')\">%s</a>";

	@Resource 
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	
	@Resource 
	private RepositoryDocumentoAiseAlvara repositoryDocumentoAiseAlvara;
	
	@Resource 
	private RepositoryUsuario repositoryUsuario;
	
	@Resource 
	private SrvDebitosPortal srvDebitosPortal;
	
	@Resource
	private RepositoryDebito repositoryDebito;
	
	@Resource
	private RepositoryDocumentoAise repositoryDocumentoAise;
	
	@Resource
	private RepositoryArquivoDocumentoAlvara repositoryArquivoDocumentoAlvara;
	
	@Resource
	private RepositoryHistoricoExigenciaRedeSim repositoryHistoricoExigenciaRedeSim;
	
	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
	
	@Resource
	private SrvArquivoDocumentoAlvara srvArquivoDocumentoAlvara;
	
	@Resource
	private ImprimeDocumentoAlvara imprimeDocumentoAlvara;

	/**
	 * Filled from the documento.token.secret property; getUrlDocumentoAlvara passes it with the
	 * stored file id to JwtUtils to build the token query parameter.
	 */
	@Value("${documento.token.secret}")
	private String segredoToken;
	
	/**
	 * Sends an existing carnê or bloqueto to REDESIM as a fee link. It records DEBITOS_GERADOS
	 * with a clickable anchor before posting, then records DEBITOS_ENVIADOS with the id from the
	 * service response. If post throws, only the first entry exists.
	 */
	@Override
	public JSONObject enviarTaxas(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, ImprimirTaxasAlvara taxasAlvara, boolean carne) throws BaseException {
		UsuarioEntity usuario = repositoryUsuario.getUsuarioIntegraSGO();
		// This session key is used only in the carnê branch; the bloqueto branch obtains its own
		// through getUserKey.
		String userKey = srvDebitosPortal.loginWSTributosWeb(usuario.getUsuario(), usuario.getPassword());
		String url;
		if (carne) {
			// The bean value is concatenated directly with "uid=", so it must already end where a
			// query parameter can start.
			url = SpringContext.getBean("urlImprimirCarne", String.class);
			url += "uid=" + userKey + "&value=" + taxasAlvara.getCarne();
		} else {
			url = SpringContext.getBean("urlImprimirBloqueto", String.class);
			url += "uid=" + getUserKey() + "&value=" + taxasAlvara.getBloqueto() + "&exercicio=" + taxasAlvara.getExercicioBloqueto();	
		}
		// The label uses the same number as the URL plus its exercício, e.g. carnê 57 becomes
		// "Carnê 57/" followed by that exercício, or "Bloqueto 57/…" in the other branch.
		String impressao = carne ? "Carnê " + taxasAlvara.getCarne() + "/" + taxasAlvara.getExercicioCarne()
				: "Bloqueto " + taxasAlvara.getBloqueto() + "/" +  taxasAlvara.getExercicioBloqueto();

		String urlImpressao = String.format(URL_IMPRESSAO_TAXAS, url, impressao);
		
		// Written before the post, so the generated link is kept in history even when sending
		// fails afterwards.
		srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.DEBITOS_GERADOS, Optional.of(urlImpressao), null);
		JSONObject jsonBody = montarBodyTaxas(solicitacaoRedeSim, situacao, url);
		String uri = getParametroAlvara(ParametroAlvaraEnum.URL_RESPOSTA_DOCUMENTOS_REDESIM).getValor();
		Dados_resposta dados = post(solicitacaoRedeSim.getProtocolo(), jsonBody, uri);
		
		// Yields null when post returned null in test mode or when the response had no id; the
		// history entry is then recorded without a response id.
		Long idResposta = Optional.ofNullable(dados)
				.filter(item -> Objects.nonNull(item.getId()))
				.map(Dados_resposta::getId)
				.map(Long::valueOf)
				.orElse(null);
		
		srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.DEBITOS_ENVIADOS, Optional.empty(), idResposta);
		
		return jsonBody;
	}
	

	/**
	 * Posts two messages for the same document model: first ANULADO, then EM_ANALISE, which
	 * returns the request to analysis. Only the second body is returned, and no history entry is
	 * written. If the first post throws, the second is never sent.
	 */
	@Override
	public JSONObject enviarAnulacaoDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSim, ModeloDocumentoRedeSimEnum modeloDocumento) throws BaseException {
		String uri = getParametroAlvara(ParametroAlvaraEnum.URL_RESPOSTA_DOCUMENTOS_REDESIM).getValor();
		JSONObject jsonBody = montarBodyAnulacao(solicitacaoRedeSim, SituacaoRespostaRedeSimEnum.ANULADO, modeloDocumento);
		post(solicitacaoRedeSim.getProtocolo(), jsonBody, uri);

		jsonBody = montarBodyAnulacao(solicitacaoRedeSim, SituacaoRespostaRedeSimEnum.EM_ANALISE, modeloDocumento);
		post(solicitacaoRedeSim.getProtocolo(), jsonBody, uri);

		return jsonBody;
	}
	
	/**
	 * Sends a document response, optionally with a grouped DAM. The DEBITOS_GERADOS entry is added
	 * only when enviaDam is set and debts were selected. This is the same condition
	 * salvarHistoricoAndamentoComRespostaEnvio uses for DEBITOS_ENVIADOS, so the two entries
	 * appear together.
	 */
	@Override
	public JSONObject enviaRespostaDocumentos(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, boolean enviaDam, List<DebitoEntity> listaDebitosSelecionadosParaEnvio) throws BaseException {
		if (Boolean.TRUE.equals(enviaDam) && !EloListUtils.safeIsEmpty(listaDebitosSelecionadosParaEnvio)) {
			srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.DEBITOS_GERADOS, Optional.empty(), null);
		}
		
		// montarBody may filter the debt list and generate a bloqueto; the unfiltered list is
		// still what decides the history entries below.
		JSONObject jsonBody = montarBody(solicitacaoRedeSim, situacao, enviaDam, listaDebitosSelecionadosParaEnvio);
		String uri = getParametroAlvara(ParametroAlvaraEnum.URL_RESPOSTA_DOCUMENTOS_REDESIM).getValor();
		Dados_resposta dados = post(solicitacaoRedeSim.getProtocolo(), jsonBody, uri);

		salvarHistoricoAndamentoComRespostaEnvio(solicitacaoRedeSim, situacao, enviaDam, listaDebitosSelecionadosParaEnvio, dados);
		return jsonBody;
	}
	
	/**
	 * Sends a rejection with the given observation and records an INDEFERIDO entry. enviaDam is
	 * passed as false, so no debt entries are written.
	 */
	@Override
	public JSONObject enviaRespostaIndeferimentoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim, String observacaoIndeferimento) throws BaseException {
		JSONObject jsonBody = montarBodyIndeferimento(solicitacaoRedeSim, observacaoIndeferimento);
		String uri = getParametroAlvara(ParametroAlvaraEnum.URL_RESPOSTA_DOCUMENTOS_REDESIM).getValor();
		Dados_resposta dados = post(solicitacaoRedeSim.getProtocolo(), jsonBody, uri);

		salvarHistoricoAndamentoComRespostaEnvio(solicitacaoRedeSim, SituacaoRespostaRedeSimEnum.INDEFERIDO, false, null, dados);
		return jsonBody;
	}
	
	/**
	 * Always sends the ALVARA_LOCALIZACAO model with situation INDEFERIDO, overriding whatever
	 * getDadosRespostaComum chose. nu_documento stays null when the request has no alvará number
	 * yet.
	 */
	private JSONObject montarBodyIndeferimento(SolicitacaoRedeSimEntity solicitacaoRedeSim, String observacaoIndeferimento) throws SolicitacaoAlvaraRedeSimException {
		try {
			Controle controle = getControle();
			
			Dados_resposta dados_resposta = getDadosRespostaComum(solicitacaoRedeSim);
			dados_resposta.setCo_situacao(Integer.valueOf(SituacaoRespostaRedeSimEnum.INDEFERIDO.getCodigo()));
			
			dados_resposta.setNu_documento(solicitacaoRedeSim.getSolicitacaoAlvara().getNumeroAlvara() != null ? solicitacaoRedeSim.getSolicitacaoAlvara().getNumeroAlvara().toString() : null);
			dados_resposta.setDs_observacao(observacaoIndeferimento);
			dados_resposta.setCo_tipo_modelo_documento(ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO.getCodigo());
			
			RespostaDocumento resposta = new RespostaDocumento(controle, dados_resposta);
			
			Gson gson = new Gson();
			logger.info(gson.toJson(resposta));
			
			return EloJsonUtils.getJson(gson.toJson(resposta));
		} catch (BaseException e) {
			
			logger.error(e.getMessage(), e);
			// Rewraps the failure with its message but passes only the original cause, not the
			// exception itself.
			throw new SolicitacaoAlvaraRedeSimException(String.format("Ocorreu uma falha ao montar o Body de envio do indeferimento: %s", e.getMessage()), e.getCause());
		}
	}

	/**
	 * Records progress entries after a post. First, when debts were sent, it adds
	 * DEBITOS_ENVIADOS. Then it adds one entry chosen by the situation: EMITIDO, SUSPENSO, ANULADO
	 * and INDEFERIDO each map to a history situation, and any other value, such as EM_ANALISE,
	 * adds nothing.
	 */
	private void salvarHistoricoAndamentoComRespostaEnvio(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, boolean enviaDam, List<DebitoEntity> listaDebitosSelecionadosParaEnvio, Dados_resposta dados) throws BaseException {
		Long idResposta = Optional.ofNullable(dados)
				.filter(item -> Objects.nonNull(item.getId()))
				.map(Dados_resposta::getId)
				.map(Long::valueOf)
				.orElse(null);
		
		if (Boolean.TRUE.equals(enviaDam) && !EloListUtils.safeIsEmpty(listaDebitosSelecionadosParaEnvio)) {
			srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.DEBITOS_ENVIADOS, Optional.empty(), idResposta);	
		} 

		switch (situacao) {
		case EMITIDO:
			// For liberdade econômica requests the EMITIDO entry is INSCRICAO_ENVIADA;
			// getDadosRespostaComum looks this situation up on the protocol to switch later sends
			// from the inscrição model to the alvará model.
			if (solicitacaoRedeSim.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica()) {
				srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_ENVIADA, Optional.of("Inscrição Municipal enviada para REDESIM - Liberdade Econômica"), idResposta);
			} else if (TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO.equals(solicitacaoRedeSim.getAlvaraEnviado())) {
				srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO_ENVIADO, Optional.of("Alvará Provisório enviado para o portal da REDESIM"), idResposta);	
			} else {
				srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.ALVARA_ENVIADO, Optional.of("Alvará enviado para o portal da REDESIM"), idResposta);	
			}
			
			break;
		case SUSPENSO:
			srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.SUSPENSO, Optional.empty(), idResposta);
			break;
		case ANULADO:
			srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.ANULADO, Optional.empty(), idResposta);
			break;		
		case INDEFERIDO:
			srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.INDEFERIDO, Optional.empty(), idResposta);
			break;
		default:
			break;
		}
	}
	
	private boolean isModoSimplificadoRiscoAlto(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return getParametroAlvara(ParametroAlvaraEnum.INTEGRADO_REDESIM_SIMPLIFICADO).getValor().equals(SimNaoEnum.getSimShortText()) && solicitacao.isGrauRiscoAlto();
	}
	
	/**
	 * Sends exigências for the request. The body carries only the exigência list and never debt
	 * fields, even when enviaDam is true; enviaDam only controls the DEBITOS_GERADOS and
	 * DEBITOS_ENVIADOS entries around the post.
	 */
	@Override
	public JSONObject enviaRespostaDocumentos(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, List<HistoricoExigenciaRedeSimEntity> historicoExigenciaRedeSim, boolean enviaDam, List<DebitoEntity> listaDebitosSelecionadosParaEnvio) throws BaseException {
		if (Boolean.TRUE.equals(enviaDam) && !EloListUtils.safeIsEmpty(listaDebitosSelecionadosParaEnvio)) {
			srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.DEBITOS_GERADOS, Optional.empty(), null);
		}
		
		JSONObject jsonBody = montarBody(solicitacaoRedeSim, situacao, historicoExigenciaRedeSim);
		String uri = getParametroAlvara(ParametroAlvaraEnum.URL_RESPOSTA_DOCUMENTOS_REDESIM).getValor();
		
		Dados_resposta dados = post(solicitacaoRedeSim.getProtocolo(), jsonBody, uri);
		
		// This runs only when test mode is off and the response carries an id, because post
		// returns null in test mode and dados.getId() would fail. Each exigência history row keeps
		// the id of the response that carried it.
		if (SimNaoEnum.equalNao(getParametroAlvara(ParametroAlvaraEnum.MODO_TESTE_ENVIOS).getValor()) && dados != null && dados.getId() != null) {
			for (HistoricoExigenciaRedeSimEntity historico : historicoExigenciaRedeSim) {
				// Only sets the field on the passed entities; persisting them is left to the
				// caller.
				historico.setIdRespostaServico(dados.getId().longValue());
			}		
		}
		
		
		if (Boolean.TRUE.equals(enviaDam) && !EloListUtils.safeIsEmpty(listaDebitosSelecionadosParaEnvio)) {
			Long idResposta = Optional.ofNullable(dados)
					.filter(item -> Objects.nonNull(item.getId()))
					.map(Dados_resposta::getId)
					.map(Long::valueOf)
					.orElse(null);
			
			srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.DEBITOS_ENVIADOS, Optional.empty(), idResposta);
		}
		
		return jsonBody;
	}

	/**
	 * Turns each exigência history row into an Exigencia holding its code and its observations as
	 * the reason. With an empty list the exigências array is sent empty and the model chosen by
	 * getDadosRespostaComum is kept. With any rows present the model is forced to
	 * ALVARA_LOCALIZACAO.
	 */
	protected JSONObject montarBody(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, List<HistoricoExigenciaRedeSimEntity> historicoExigenciaRedeSim) throws SolicitacaoAlvaraRedeSimException {
		
		try {
			Controle controle = getControle();
			
			Dados_resposta dados_resposta = getDadosRespostaComum(solicitacaoRedeSim);
			dados_resposta.setCo_situacao(Integer.valueOf(situacao.getCodigo()));

			List<Exigencia> listaExigencias = new ArrayList<>();
			for (HistoricoExigenciaRedeSimEntity historico : historicoExigenciaRedeSim) {

				Exigencia exigencia = new Exigencia();
				// The exigência code is narrowed to int because the DTO field is an int.
				exigencia.setCo_exigencia(historico.getExigenciaRedeSim().getCodigo().intValue());
				exigencia.setDs_motivo_exigencia(historico.getObservacoes());
				listaExigencias.add(exigencia);
			}

			dados_resposta.setExigencias(listaExigencias);

			if (!listaExigencias.isEmpty()) {
				dados_resposta.setCo_tipo_modelo_documento(ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO.getCodigo());
			}
			
			RespostaDocumento resposta = new RespostaDocumento(controle, dados_resposta);
			
			Gson gson = new Gson();
			logger.info(gson.toJson(resposta));
			
			return EloJsonUtils.getJson(gson.toJson(resposta));
			
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraRedeSimException("Ocorreu uma falha ao montar o Body de envio ", e.getCause());
		}		
	}
	
	/**
	 * Builds the organ block shared by every body. The organ number comes from the
	 * COD_ORGAO_RESPOSTA_DOC_REDESIM parameter and must parse as an int, otherwise
	 * NumberFormatException is thrown. The organ description is fixed text.
	 */
	private Controle getControle() throws NumberFormatException, BaseException {
		Controle controle = new Controle();
		
		final int codOrgao = Integer.parseInt(getParametroAlvara(ParametroAlvaraEnum.COD_ORGAO_RESPOSTA_DOC_REDESIM).getValor());
		
		controle.setNu_identificador_orgao(codOrgao);
		controle.setDs_orgao("Secretaria Municipal da Fazenda");
		return controle;
	}

	
	/**
	 * Builds the document body. For EMITIDO it adds the licence validity date, when the cadastro
	 * mobiliário has one, and the document link. When enviaDam is set it generates a grouped
	 * bloqueto for the selected debts and sends its URL as the DAM. Builders that reach
	 * montarLinkDocumento may make HTTP calls and store a file.
	 */
	protected JSONObject montarBody(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, boolean enviaDam, List<DebitoEntity> listaDebitosSelecionadosParaEnvio) throws SolicitacaoAlvaraRedeSimException {
		
		try {
			Controle controle = getControle();
			
			Dados_resposta dados_resposta = getDadosRespostaComum(solicitacaoRedeSim);
			dados_resposta.setCo_situacao(Integer.valueOf(situacao.getCodigo()));
			
			dados_resposta.setNu_documento(solicitacaoRedeSim.getSolicitacaoAlvara().getNumeroAlvara() != null ? solicitacaoRedeSim.getSolicitacaoAlvara().getNumeroAlvara().toString() : null);
			
			// Compares codes rather than enum constants, so any situation sharing EMITIDO's code
			// takes this branch.
			if (SituacaoRespostaRedeSimEnum.EMITIDO.getCodigo().equals(situacao.getCodigo())) {
				if (Objects.nonNull(solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getDataValidadeAlvara())) {
					// The quoted space in the pattern is a literal separator, giving values shaped
					// like "yyyy-MM-dd HH:mm:ss".
					String dataValidade = EloDateUtils.toAnsiDateString(solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getDataValidadeAlvara(), "yyyy-MM-dd' 'HH:mm:ss");
					dados_resposta.setDt_validade(dataValidade);
				}
				
				montarLinkDocumento(solicitacaoRedeSim, dados_resposta);
			}
			
			if (enviaDam) {
				
				// Debts that belong to the request's fee guide are left out of the DAM. For
				// example, if the guide is 10 and the debts belong to guides 10 and 11, only the
				// guide-11 debts go into the bloqueto. Without a guide, the list is used
				// unchanged.
				GuiaRecolhimentoEntity guiaDeTaxas = getGuiaRecolhimentoByTipoInscricao(solicitacaoRedeSim.getSolicitacaoAlvara());
				if (Objects.nonNull(guiaDeTaxas)) {
					listaDebitosSelecionadosParaEnvio = listaDebitosSelecionadosParaEnvio
							.stream()
							.filter(debito -> debito.getId().getGuiaRecolhimento().getGuiaRecolhimento().compareTo(guiaDeTaxas.getGuiaRecolhimento()) != 0)
							.collect(Collectors.toList());
				}
				
				// Sending a DAM also fixes the model to ALVARA_LOCALIZACAO, replacing the choice
				// made in getDadosRespostaComum.
				dados_resposta.setDs_url_dam_proprio(getUrlBloqueto(listaDebitosSelecionadosParaEnvio));
				dados_resposta.setCo_tipo_modelo_documento(ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO.getCodigo());	
			}

			RespostaDocumento resposta = new RespostaDocumento(controle, dados_resposta);
			
			Gson gson = new Gson();
			logger.info(gson.toJson(resposta));
			
			return EloJsonUtils.getJson(gson.toJson(resposta));
			
		} catch (BaseException | URISyntaxException | IOException e) {
			
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraRedeSimException(String.format("Ocorreu uma falha ao montar o Body de envio: %s",e.getMessage()), e.getCause());
		}
	}

	
	/**
	 * Builds an annulment or re-analysis body for the caller's model. That model replaces the one
	 * getDadosRespostaComum chose, so both posts in enviarAnulacaoDocumento refer to the same
	 * document. Any failure is rethrown with the original exception as cause.
	 */
	protected JSONObject montarBodyAnulacao(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, ModeloDocumentoRedeSimEnum modeloDocumento) throws SolicitacaoAlvaraRedeSimException {
		
		try {
			Controle controle = getControle();
			
			Dados_resposta dados_resposta = getDadosRespostaComum(solicitacaoRedeSim);
			dados_resposta.setCo_situacao(Integer.valueOf(situacao.getCodigo()));
			dados_resposta.setNu_documento(solicitacaoRedeSim.getSolicitacaoAlvara().getNumeroAlvara() != null ? solicitacaoRedeSim.getSolicitacaoAlvara().getNumeroAlvara().toString() : null);
			dados_resposta.setCo_tipo_modelo_documento(modeloDocumento.getCodigo());
			dados_resposta.setIs_retorno_documento(Boolean.TRUE);
			
			RespostaDocumento resposta = new RespostaDocumento(controle, dados_resposta);
			
			Gson gson = new Gson();
			logger.info(gson.toJson(resposta));
			
			return EloJsonUtils.getJson(gson.toJson(resposta));
			
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraRedeSimException(String.format("Ocorreu uma falha ao montar o Body de envio: %s",e.getMessage()), e);
		}
	}

	
	/**
	 * True only when the INTEGRADO_REDESIM_SIMPLIFICADO parameter matches SimNaoEnum's "sim"
	 * value; this flag chooses how montarLinkDocumento obtains the file.
	 */
	private Boolean integracaoSimplificadaRedeSim() throws BaseException {
		return SimNaoEnum.equalSim(getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum.INTEGRADO_REDESIM_SIMPLIFICADO).getValor());
	}
	
	
	/**
	 * Fills ds_url with a token link to a stored alvará file. In simplified mode it first takes
	 * the latest issued alvará de localização of the cadastro mobiliário. It then writes that
	 * document's number into nu_documento, downloads the printed document from the print service
	 * and stores the bytes as a new file record. Otherwise it reuses the latest file already
	 * stored for the request.
	 */
	private void montarLinkDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSim, Dados_resposta dados_resposta) throws BaseException, URISyntaxException, ClientProtocolException, IOException{
		
		ArquivoDocumentoAlvaraEntity arquivoDocumentoAlvara;
		
		if (integracaoSimplificadaRedeSim()) {
			DocumentoAiseEntity alvara = repositoryDocumentoAise.getUltimoDocumentoEmitido(solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getId(), DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo());
			
			if (alvara == null) {
				// A cadastro with no issued alvará de localização stops the send here, before any
				// HTTP request.
				throw new ValidacaoException("Cadastro mobiliário não tem alvará para ser enviado para REDESIM");
			}
			 
			dados_resposta.setNu_documento(String.valueOf(alvara.getId().getDocumento()));
			URI uri = imprimeDocumentoAlvara.getUrlDocumentoAlvara(String.valueOf(alvara.getId().getDocumento()), alvara.getId().getExercicio(), alvara.getId().getTipoDocumento().getTipoDocumento());
			Response response = Request.Get(uri).execute();
			HttpResponse httpResponse = response.returnResponse();
			// Any status of 300 or above is rejected, redirects included, so only a 2xx response
			// is saved as the document.
			if (httpResponse.getStatusLine().getStatusCode() >= 300) {
				throw new ValidacaoException("Não foi possível obter o alvará do serviço de impressão: " + httpResponse.getStatusLine().getStatusCode());
			}
			// Reads the whole response body into memory before it is saved.
			byte[] content = IOUtils.toByteArray(httpResponse.getEntity().getContent());
			
			arquivoDocumentoAlvara = srvArquivoDocumentoAlvara.salvarArquivoAlvara(content, solicitacaoRedeSim.getSolicitacaoAlvara(), alvara);
		} else {
			// May return null when the request has no stored file; getUrlDocumentoAlvara then
			// throws, so an EMITIDO body cannot be built without a file.
			arquivoDocumentoAlvara = repositoryArquivoDocumentoAlvara.buscarUltimoArquivoAlvaraPelaSolicitacao(solicitacaoRedeSim.getSolicitacaoAlvara());
		}
		
		dados_resposta.setDs_url(getUrlDocumentoAlvara(arquivoDocumentoAlvara));
	}
	
	/**
	 * Fills the fields common to every body: protocol, the request's own process number, the
	 * current time as response time, and is_retorno_documento set to true. It also sets the
	 * default document model, which several builders override afterwards.
	 */
	private Dados_resposta getDadosRespostaComum(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {
		Dados_resposta dados_resposta = new Dados_resposta();
		dados_resposta.setCo_protocolo_redesim(solicitacaoRedeSim.getProtocolo());
		dados_resposta.setCo_processo_sistema_proprio(solicitacaoRedeSim.getSolicitacaoAlvara().getNumeroSolicitacaoExercicio());  
		dados_resposta.setDt_resposta(EloDateUtils.toAnsiDateTimeString(new Date()));
		
		dados_resposta.setIs_retorno_documento(Boolean.TRUE);
		
		// Liberdade econômica requests send the inscrição municipal first; once an
		// INSCRICAO_ENVIADA entry exists for the protocol, later sends use the alvará de
		// localização model.
		if (solicitacaoRedeSim.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica()) {
			if (!SpringContext.getBean(FacadeRedeSim.class).existsSolicitacaoRedeSimWithSituacao(solicitacaoRedeSim.getProtocolo(), SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_ENVIADA)) {
				/* 
				 * Se a Inscrição ainda não tiver sido enviada, então precisa enviar a primeira via da Inscrição;
				 * depois dela, o Alvará de Localização.
				 */
				dados_resposta.setCo_tipo_modelo_documento(ModeloDocumentoRedeSimEnum.INSCRICAO_MUNICIPAL.getCodigo());	
			} else {
				dados_resposta.setCo_tipo_modelo_documento(ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO.getCodigo());
			}
		} else {
			if (TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO.equals(solicitacaoRedeSim.getAlvaraEnviado())) {
				dados_resposta.setCo_tipo_modelo_documento(ModeloDocumentoRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO.getCodigo());
			} else {
				dados_resposta.setCo_tipo_modelo_documento(ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO.getCodigo());
			}
		}
		
		return dados_resposta;
	}
	
	/**
	 * Builds the public print link for a stored file: the URL_APLICACAO value plus API_IMPRESSAO,
	 * with a token made from the file id. URIBuilder encodes the token value. A null file throws
	 * inside the try, so it is caught and rethrown once more with the generic prefix added.
	 */
	public String getUrlDocumentoAlvara(ArquivoDocumentoAlvaraEntity arquivoDocumentoAlvara) throws BaseException {
		try {

			if (arquivoDocumentoAlvara == null) {
				throw new SolicitacaoAlvaraRedeSimException("Não foi possível gerar a URL do documento, favor entre em contato com o suporte!");
			}

			URIBuilder uri = new URIBuilder(getParametroAlvara(ParametroAlvaraEnum.URL_APLICACAO).getValor() + API_IMPRESSAO);
			uri.setParameter("token", JwtUtils.montarTokenJwtParaEnvioArquivoDoc(arquivoDocumentoAlvara.getId(), segredoToken));

			return uri.build().toString();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraRedeSimException("Não foi possível gerar a URL do documento. " + e.getMessage(), e);
		}
	}
	
	/**
	 * Builds a print URL from the urlImprimirDocumento bean with the session key, document number,
	 * type code and exercício. Each call logs in again through getUserKey, and a null document
	 * raises SolicitacaoAlvaraRedeSimException.
	 */
	public String getUrlDocumento(DocumentoAiseEntity documento, DocumentoTipoEnum tipoDocumento) throws SolicitacaoAlvaraRedeSimException{
		
		if (documento != null) {
			
			String urlImprimirDoc = SpringContext.getBean("urlImprimirDocumento", String.class);
			StringBuilder urlDoc = new StringBuilder();
			urlDoc.append(urlImprimirDoc);
			urlDoc.append("uid=");
			urlDoc.append(getUserKey());
			urlDoc.append("&value=");
			urlDoc.append(documento.getId().getDocumento());
			urlDoc.append("&valuetipo=");
			urlDoc.append(tipoDocumento.getCodigo().toString());
			urlDoc.append("&valueexercicio=");
			urlDoc.append(documento.getId().getExercicio());
			
			return urlDoc.toString();
			
		}
		
		throw new SolicitacaoAlvaraRedeSimException("Não foi possível gerar o documento de alvará ");
	}
	
	/**
	 * Logs the integration user into the tributos web service on every call; the returned key is
	 * not kept between calls.
	 */
	@Override
	public String getUserKey() {
		UsuarioEntity usuarioAlvara = repositoryUsuario.getUsuarioIntegraSGO();
		
		return srvDebitosPortal.loginWSTributosWeb(usuarioAlvara.getUsuario(), usuarioAlvara.getPassword());
	}
	
	/**
	 * Posts a body to REDESIM and returns the dados_resposta block of the reply. When
	 * MODO_TESTE_ENVIOS is "sim" it only logs and returns null, so callers must accept a null
	 * result. Only status 200 or 201 is parsed. Any other status that reaches the status check
	 * throws DeferirRedeSimException, which the last catch converts into RespostaRedeSimException.
	 */
	public Dados_resposta post(String protocolo, JSONObject body, String uri) throws BaseException {
		logger.info(String.format("WS21 - Enviando resposta do documento, protocolo: %s -> %s -> %s", protocolo, body.toString(), uri));
		
		if (SimNaoEnum.equalSim(getParametroAlvara(ParametroAlvaraEnum.MODO_TESTE_ENVIOS).getValor())) {
			logger.info("Modo de testes ativado, portanto, não vai enviar a resposta para RedeSim");
			return null;
		}
		
		try {
			RestRequestService restRequestService = new RestRequestService();

			HttpHeaders headers = new HttpHeaders();

			// The token is read from parameters on each call and sent under HEADER_AUTH.
			String token = getParametroAlvara(ParametroAlvaraEnum.SERVER_TOKEN_SOLICITACAO_REDESIM).getValor();
			headers.add(HEADER_AUTH, token);

			HttpEntity<String> httpEntity = new HttpEntity<>(body.toString(), headers);

			ResponseEntity<String> response = restRequestService.postWithBody(uri, httpEntity, String.class);

			int status = response.getStatusCode().value();
			if (status == HttpStatus.OK.value() || status == HttpStatus.CREATED.value()) {
				return EloJsonUtils.fromJson(response.getBody(), DadosRespostaWS21.class).getDados_resposta();
			}

			throw new DeferirRedeSimException(String.format("%s%s", "Ocorreu uma falha ao enviar requisição: ", response.getStatusCode()));

		} catch (ResourceAccessException e) {
			throw new RespostaRedeSimException(" Não houve êxito ao enviar a resposta da consulta, provavelmente o Servidor da Rede Sim está fora do ar! Tente mais tarde!");

		} catch (HttpClientErrorException e) {
			// For client errors, the response body is parsed as RedeSimErrorMessage and its erro
			// text becomes the exception message; when it cannot be parsed, the HTTP error text is used.
			String erro;
			try {
				RedeSimErrorMessage message = EloJsonUtils.fromJson(e.getResponseBodyAsString(), RedeSimErrorMessage.class);
				erro = message != null ? message.getErro() : e.getMessage();
			} catch (Exception parseException) {
				erro = e.getMessage();
			}
			throw new RespostaRedeSimException(erro, e);

		} catch (Exception e) {
			throw new RespostaRedeSimException(String.format("Ocorreu uma Falha ao enviar a resposta. %s", e.getMessage()), e);
		}
	}
	
	/**
	 * Groups the given debts into one bloqueto and returns its print URL with a fresh session key
	 * and the current exercício from getExercicio. Any failure, from grouping, bean lookup or
	 * login, is rethrown as GeraBloquetoException.
	 */
	public String getUrlBloqueto(List<DebitoEntity> listaDebitosSelecionadosParaEnvio) throws BaseException {
		try {

			Integer idBloqueto = srvDebitosPortal.geraBloquetoAgrupado(listaDebitosSelecionadosParaEnvio);
			String urlImprimirBloqueto = SpringContext.getBean("urlImprimirBloqueto", String.class);
			
			return urlImprimirBloqueto + "uid=" + getUserKey() + "&value=" + idBloqueto + "&exercicio=" + getExercicio().toString();
			
		} catch (Exception e) {
			throw new GeraBloquetoException("Falha ao gerar o bloqueto - " + e.getMessage(), e);
		}
	}

	@Override
	public JSONObject enviaRespostaDocumentoInscricaoMunicipal(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao) throws BaseException {
		// Sends the inscrição municipal document; unlike the document responses above, no history
		// entry is recorded.
		return sendDocumentoLiberdadeEconomica(solicitacaoRedeSim, getBodyDocumentoLiberdadeEconomica(solicitacaoRedeSim, situacao, ModeloDocumentoRedeSimEnum.INSCRICAO_MUNICIPAL));
	}

	@Override
	public JSONObject sendRespostaDocumentoTermoDispensa(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao) throws BaseException {
		// The termo de dispensa goes out under the ALVARA_LOCALIZACAO model;
		// getBodyDocumentoLiberdadeEconomica looks its number up with the document type from a
		// parameter.
		return sendDocumentoLiberdadeEconomica(solicitacaoRedeSim, getBodyDocumentoLiberdadeEconomica(solicitacaoRedeSim, situacao, ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO));
	}

	/**
	 * Posts the prepared body and returns it; the service reply, and its id, are ignored.
	 */
	private JSONObject sendDocumentoLiberdadeEconomica(SolicitacaoRedeSimEntity solicitacaoRedeSim, JSONObject bodyDocumentoLiberdadeEconomica) throws BaseException {
		String uri = getParametroAlvara(ParametroAlvaraEnum.URL_RESPOSTA_DOCUMENTOS_REDESIM).getValor();
		post(solicitacaoRedeSim.getProtocolo(), bodyDocumentoLiberdadeEconomica, uri);
		
		return bodyDocumentoLiberdadeEconomica;
	}

	/**
	 * Builds a liberdade econômica body for the given model. It looks up the latest issued
	 * document of the matching type for the cadastro mobiliário and sends its number. The type is
	 * inscrição municipal by default, or the TIPODOCUMENTO_LIBERDADE_ECONOMICA parameter for the
	 * alvará model. Then montarLinkDocumento adds the link; in simplified mode that also sets
	 * nu_documento again from the latest alvará de localização.
	 */
	private JSONObject getBodyDocumentoLiberdadeEconomica(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, ModeloDocumentoRedeSimEnum modeloDocumentoRedeSim)
			throws SolicitacaoAlvaraRedeSimException {
		
		try {
			Controle controle = getControle();
			
			Dados_resposta dados_resposta = getDadosRespostaComum(solicitacaoRedeSim);
			dados_resposta.setCo_situacao(Integer.valueOf(situacao.getCodigo()));
			dados_resposta.setCo_tipo_modelo_documento(modeloDocumentoRedeSim.getCodigo());
			
			Long tipoDocumentoLiberdadeEconomica = DocumentoTipoEnum.INSCRICAO_MUNICIPAL.getCodigo();
			if (ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO.equals(modeloDocumentoRedeSim)) {
				// The parameter must hold a number; Long.valueOf throws NumberFormatException
				// otherwise.
				tipoDocumentoLiberdadeEconomica = Long.valueOf(getParametroAlvara(ParametroAlvaraEnum.TIPODOCUMENTO_LIBERDADE_ECONOMICA).getValor());
			}
			
			DocumentoAiseEntity documento = repositoryDocumentoAise.getUltimoDocumentoEmitido(solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getId(), tipoDocumentoLiberdadeEconomica);
			
			String numeroDoc = String.valueOf(documento.getId().getDocumento());
			
			dados_resposta.setNu_documento(numeroDoc);
			
			montarLinkDocumento(solicitacaoRedeSim, dados_resposta);
			
			
			RespostaDocumento resposta = new RespostaDocumento(controle, dados_resposta);
			
			Gson gson = new Gson();
			logger.info(gson.toJson(resposta));
			
			return EloJsonUtils.getJson(gson.toJson(resposta));
			
		} catch (BaseException | URISyntaxException | IOException e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraRedeSimException("Ocorreu uma falha ao montar o Body de envio ", e.getCause());
		}
	}

	/**
	 * Builds the fee body sent by enviarTaxas. The model is fixed to ALVARA_LOCALIZACAO and
	 * ds_url_dam_proprio carries the carnê or bloqueto URL passed in. For EMITIDO it also adds the
	 * validity date and the document link.
	 */
	public JSONObject montarBodyTaxas(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, String url) throws SolicitacaoAlvaraRedeSimException {
		try {
			Controle controle = getControle();
			
			Dados_resposta dados_resposta = getDadosRespostaComum(solicitacaoRedeSim);
			dados_resposta.setCo_situacao(Integer.valueOf(situacao.getCodigo()));
			dados_resposta.setCo_tipo_modelo_documento(ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO.getCodigo());
			dados_resposta.setIs_retorno_documento(Boolean.TRUE);
			
			
			if (SituacaoRespostaRedeSimEnum.EMITIDO.getCodigo().equals(situacao.getCodigo())) {
				if (Objects.nonNull(solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getDataValidadeAlvara())) {
					String dataValidade = EloDateUtils.toAnsiDateString(solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getDataValidadeAlvara(), "yyyy-MM-dd' 'HH:mm:ss");
					dados_resposta.setDt_validade(dataValidade);
				}
				montarLinkDocumento(solicitacaoRedeSim, dados_resposta);
				// Set after montarLinkDocumento, so the request's alvará number replaces any
				// number the link step wrote in simplified mode.
				dados_resposta.setNu_documento(solicitacaoRedeSim.getSolicitacaoAlvara().getNumeroAlvara().toString());
			} else {
				// Outside EMITIDO a request without an alvará number sends a null document number.
				dados_resposta.setNu_documento(solicitacaoRedeSim.getSolicitacaoAlvara().getNumeroAlvara() != null ? solicitacaoRedeSim.getSolicitacaoAlvara().getNumeroAlvara().toString() : null);
			}
			
			dados_resposta.setDs_url_dam_proprio(url);
	
			RespostaDocumento resposta = new RespostaDocumento(controle, dados_resposta);
			
			Gson gson = new Gson();
			logger.info(gson.toJson(resposta));
			
			return EloJsonUtils.getJson(gson.toJson(resposta));
			
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraRedeSimException("Erro ao montar o Body de envio de taxas - " + e.getMessage(), e);
		}
		
	}
}
