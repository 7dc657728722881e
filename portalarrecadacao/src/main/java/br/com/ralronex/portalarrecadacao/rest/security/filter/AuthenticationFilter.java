/*
 * Servlet filter that authenticates each request carrying a token before passing it down the
 * chain. Requests to the RedeSim integration paths must present a token equal to one of two stored
 * client tokens, chosen by path; any other token is resolved by SrvTokenAuthentication. On success
 * the authentication goes into the SecurityContextHolder; on failure a JSON error is written and
 * the context is cleared, and doFilter stops on seeing that empty context. Requests without a
 * token pass through unauthenticated.
 */
package br.com.ralronex.portalarrecadacao.rest.security.filter;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.AutenticacaoRedeSimException;
import br.com.ralronex.portalarrecadacao.rest.mapper.AlvaraRestObjectMapper;
import br.com.ralronex.portalarrecadacao.rest.response.AlvaraErrorMessage;
import br.com.ralronex.portalarrecadacao.rest.response.Erro;
import br.com.ralronex.portalarrecadacao.rest.response.RedeSimErrorMessage;
import br.com.ralronex.portalarrecadacao.rest.service.SrvTokenAuthentication;

import com.fasterxml.jackson.core.JsonProcessingException;

import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.MalformedJwtException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;

@Component
public class AuthenticationFilter extends GenericFilterBean {

	private static final Logger log = LoggerFactory.getLogger(AuthenticationFilter.class);

	private final String APP_API_V1_INTEGRACAO_STATUS_DOCUMENTOS = "/app/api/v1/integracao/status-documentos";
	private final String APP_API_V1_INTEGRACAO_CONSULTAS_PREVIAS = "/app/api/v1/integracao/consultas-previas";
	private final String APP_API_V1_INTEGRACAO_EMPRESAS = "/app/api/v1/integracao/empresas";
	private final String APP_API_V1_INTEGRACAO_RETORNO_EXIGENCIA = "/app/api/v1/integracao/retorno-exigencias";
	private final String APP_API_V1_INTEGRACAO_SOLICITACOES_DOCUMENTOS = "/app/api/v1/integracao/solicitacoes-documentos";
	private final String APP_API_V1_INTEGRACAO_ENDERECO = "/app/api/v1/integracao/endereco";

	/**
	 * Paths checked against the consulta-prévia client token; matching is by substring, so any URI
	 * containing one of them qualifies.
	 */
	private final List<String> INTEGRACOES_TOKEN_CONSULTA_PREVIA = Arrays.asList(
			APP_API_V1_INTEGRACAO_CONSULTAS_PREVIAS,
			APP_API_V1_INTEGRACAO_ENDERECO);

	/**
	 * Paths checked against the solicitação client token, also matched by substring.
	 */
	private final List<String> INTEGRACOES_TOKEN_SOLICITACAO = Arrays.asList(
			APP_API_V1_INTEGRACAO_EMPRESAS,
			APP_API_V1_INTEGRACAO_SOLICITACOES_DOCUMENTOS,
			APP_API_V1_INTEGRACAO_STATUS_DOCUMENTOS,
			APP_API_V1_INTEGRACAO_RETORNO_EXIGENCIA);

	@Autowired
	private AlvaraRestObjectMapper alvaraRestObjectMapper;

	@Autowired
	private SrvTokenAuthentication srvTokenAuthentication;

	private boolean necessitaTokenConsultaPrevia(final String uri) {
		// E.g. "/ctx/app/api/v1/integracao/endereco/123" contains the endereco path and returns
		// true.
		return INTEGRACOES_TOKEN_CONSULTA_PREVIA.stream().anyMatch(uri::contains);
	}

	private boolean necessitaTokenSolicitacao(final String uri) {
		return INTEGRACOES_TOKEN_SOLICITACAO.stream().anyMatch(uri::contains);
	}

	@Override
	public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
			throws IOException, ServletException {
		log.debug("Iniciando filtro de autenticação");

		final HttpServletRequest httpRequest = (HttpServletRequest) request;
		final HttpServletResponse httpResponse = (HttpServletResponse) response;

		// Headers are tried before the query parameter; see ExtractTokenUtils.
		final Optional<String> token = ExtractTokenUtils.tryGetToken(httpRequest);

		if (token.isPresent()) {
			this.tryAuthenticateUserByToken(httpResponse, token.get(), httpRequest.getRequestURI());
			// A refused token has been answered here (and the context cleared): the call goes no further
			if (SecurityContextHolder.getContext().getAuthentication() == null) {
				return;
			}
		}

		// Reached with no token, or with a non-null authentication in the context after the token
		// attempt.
		chain.doFilter(request, response);
	}

	private void tryAuthenticateUserByToken(final HttpServletResponse httpResponse, final String token, final String uri) throws IOException {
		try {
			log.debug("Tentativa de autenticação por token");

			Authentication authentication = null;

			// Integration paths never hand the raw token to SrvTokenAuthentication; they only
			// compare it with the stored client token.
			if (necessitaTokenConsultaPrevia(uri) || necessitaTokenSolicitacao(uri)) {
				final String tokenSalvo = this.getTokenClienteRedeSim(uri);

				// If the stored parameter value is null, equals returns false and the request is
				// refused.
				if (!token.equals(tokenSalvo)) {
					throw new AutenticacaoRedeSimException("Acesso não autorizado. Token inválido.");
				}
				
				authentication = srvTokenAuthentication.getAuthenticationRedeSim();
			} else {
				authentication = srvTokenAuthentication.getAuthentication(token);
			}

			log.debug("A autenticação foi realizada com sucesso!");
			// Set only when nothing above threw; each catch below writes an error response
			// instead.
			SecurityContextHolder.getContext().setAuthentication(authentication);
		} catch (AutenticacaoRedeSimException ex) {
			// A token mismatch gets the RedeSim error format: code 9006 with the exception message
			// and status 401. This handler is listed first so it matches before the broader ones
			// below.
			log.error(ex.getMessage());

			Erro erro = new Erro();
			erro.setCo_retorno(9006L);
			erro.setDs_retorno(ex.getMessage());

			RedeSimErrorMessage message = new RedeSimErrorMessage();
			message.getErros().add(erro);

			this.sendJsonHttpResponse(
					httpResponse,
					this.alvaraRestObjectMapper.writeValueAsString(message),
					HttpStatus.UNAUTHORIZED.value());
		} catch (AuthenticationException ex) {
			// Other Spring Security failures give 401 with the generic error body.
			log.error("Falha na autenticação. Motivo [{}]", ex.getMessage());

			sendJsonHttpResponse(
					httpResponse,
					this.createJsonResponseFromException(ex, HttpStatus.UNAUTHORIZED.value()),
					HttpStatus.UNAUTHORIZED.value());
		} catch (final ExpiredJwtException ex) {
			log.error(ex.getMessage());

			// An expired JWT is answered with 403 rather than 401.
			sendJsonHttpResponse(
					httpResponse,
					this.createJsonResponseFromException(ex, HttpStatus.FORBIDDEN.value()),
					HttpStatus.FORBIDDEN.value());
		} catch (final MalformedJwtException ex) {
			log.error(ex.getMessage());

			// A malformed JWT is answered with 400.
			sendJsonHttpResponse(
					httpResponse,
					this.createJsonResponseFromException(ex, HttpStatus.BAD_REQUEST.value()),
					HttpStatus.BAD_REQUEST.value());
		} catch (final Exception ex) {

			// Any other exception gives 500 and is logged with its stack trace. A
			// JsonProcessingException thrown while building an error body inside these handlers is
			// not caught by them and leaves the method.
			log.error(ex.getMessage(), ex);

			sendJsonHttpResponse(
					httpResponse,
					this.createJsonResponseFromException(ex, HttpStatus.INTERNAL_SERVER_ERROR.value()),
					HttpStatus.INTERNAL_SERVER_ERROR.value());
		}
	}

	private void sendJsonHttpResponse(final HttpServletResponse httpResponse, final String errorJson, final Integer status) {
		// The finally block sets the status and clears the security context even when writing
		// fails; the cleared context is what makes doFilter return without calling the chain.
		try {
			log.debug("Escrevendo resposta JSON para a requisição solicitada");

			httpResponse.setContentType(MediaType.APPLICATION_JSON.toString());
			httpResponse.getOutputStream().write(errorJson.getBytes());
		} catch (final IOException e) {
			log.error("Erro ao escrever erro em formato JSON na resposta da requisição. Motivo [{}]", e.getMessage(), e);
		} finally {
			httpResponse.setStatus(status);

			SecurityContextHolder.clearContext();
		}
	}

	/**
	 * Builds the generic error body; e.g. an expired token gives status 403 and the class name
	 * io.jsonwebtoken.ExpiredJwtException.
	 */
	private String createJsonResponseFromException(final Throwable ex, final int status) throws JsonProcessingException {
		AlvaraErrorMessage error = new AlvaraErrorMessage();
		error.setStatus(status);
		error.setMessage(ex.getMessage());
		error.setException(ex.getClass().getName());

		return this.alvaraRestObjectMapper.writeValueAsString(error);
	}

	private String getTokenClienteRedeSim(final String uri) throws BaseException {
		// Consulta-prévia paths are tested first, so a URI containing paths from both lists uses
		// that token. Null is returned for other URIs, though the caller asks only for integration
		// paths.
		if (necessitaTokenConsultaPrevia(uri)) {
			return UtilsController.getParametro(ParametroAlvaraEnum.CLIENT_TOKEN_CONSULTA_PREVIA_REDESIM).getValor();
		} else if (necessitaTokenSolicitacao(uri)) {
			return UtilsController.getParametro(ParametroAlvaraEnum.CLIENT_TOKEN_SOLICITACAO_REDESIM).getValor();
		}

		return null;
	}
}
