/*
 * Calls an external ISS REST API to insert a person, request a release code for a CPF/CNPJ, and
 * look up a person. Each public method first builds a URL from the base link passed in plus a
 * suffix from SufixoMetodosIssExterno. It then gets a RestTemplate from RestRequestFactory, using
 * a user and password read from the general parameters, and makes the call. The three methods
 * handle failure differently: insertion wraps errors in IntegracaoISSException, lookup logs and
 * returns null, and release-code generation lets every exception reach the caller.
 */
package br.com.ralronex.portalarrecadacao.rest.issExterno;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroGeralEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SufixoMetodosIssExterno;
import br.com.ralronex.portalarrecadacao.exception.IntegracaoISSException;
import br.com.ralronex.portalarrecadacao.integration.vo.CodigoLiberacaoIssExterno;
import br.com.ralronex.portalarrecadacao.integration.vo.PessoaIssExterno;
import br.com.ralronex.portalarrecadacao.rest.AlvaraObjectMapper;
import br.com.ralronex.portalarrecadacao.rest.factory.RestRequestFactory;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.util.date.EloDateUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import org.apache.http.client.ClientProtocolException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

@EloService("srvClientIssExterno")
@Scope("prototype")
public class SrvClientIssExterno extends EloLogger {

	private final RepositoryParametroGeral repositoryParametroGeral;
	/**
	 * Placeholder in the release-code URL, replaced with the caller's CPF/CNPJ after the suffix is
	 * appended.
	 */
	private static final String CHAVE_LINK_CODIGO_LIBERACAO = ":cpf_cnpj";

	@Autowired
	public SrvClientIssExterno(
			RepositoryParametroGeral repositoryParametroGeral) {
		this.repositoryParametroGeral = repositoryParametroGeral;
	}

	/**
	 * POSTs objetoEnvio as the request body and maps the response to PessoaIssExterno; a null
	 * response is rejected by validarPessoaIncluida. The listed checked and REST exceptions are
	 * logged together with the request body serialized as JSON, then rethrown as
	 * IntegracaoISSException with a message pointing at the LINK_API_ISS_EXTERNO parameter.
	 */
	public PessoaIssExterno incluirPessoa(Object objetoEnvio, String linkAPIIssExterno)
			throws IntegracaoISSException {
		PessoaIssExterno pessoaIncluida = null;
		try {
			URL url = montarURLIncluirPessoa(linkAPIIssExterno);
			RestTemplate rt = autenticarServico();
			pessoaIncluida = rt.postForObject(url.toURI(), objetoEnvio, PessoaIssExterno.class);
			validarPessoaIncluida(pessoaIncluida);
			return pessoaIncluida;
		} catch (IOException | BaseException | RestClientException
				| URISyntaxException | KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
			logger.info(String.format("Falha ao inserir a pessoa na base do ISS: %s%s",
					System.lineSeparator(), AlvaraObjectMapper.jsonToString(objetoEnvio)), e);
			logger.error(e.getMessage(), e);
			String message = "Não foi possível carregar o código SGO da integração ISS."
					+ " Verifique o parâmetro LINK_API_ISS_EXTERNO. ";
			if (pessoaIncluida != null) {
				logger.info(pessoaIncluida.getAdditionalProperties().toString());
				message += pessoaIncluida.getAdditionalProperties().toString();
			}
			throw new IntegracaoISSException(message);
		}
	}

	private void validarPessoaIncluida(PessoaIssExterno pessoaIncluida)
			throws IntegracaoISSException {
		if (pessoaIncluida == null) {
			throw new IntegracaoISSException("");
		}
	}

	private URL montarURLIncluirPessoa(String linkAPIIssExterno)
			throws BaseException, MalformedURLException {
		// The suffix is concatenated directly, so any separator between base link and suffix must
		// already be in one of them.
		linkAPIIssExterno = linkAPIIssExterno.concat(SufixoMetodosIssExterno.INSERIR_PESSOA.getSufixo());
		logger.info(linkAPIIssExterno);
		return new URL(linkAPIIssExterno);
	}

	/**
	 * Credentials are read from the parameter repository on every call, so a changed user or
	 * password takes effect on the next request; a new RestTemplate is built each time.
	 */
	private RestTemplate autenticarServico()
			throws MalformedURLException, IOException,
			BaseException, KeyManagementException, NoSuchAlgorithmException,
			KeyStoreException {
		String usuario = repositoryParametroGeral.getParametro(ParametroGeralEnum.WEBINTEGRAUSUARIO_ISS_E.getModulo(),
						ParametroGeralEnum.WEBINTEGRAUSUARIO_ISS_E.name());
		String senha = repositoryParametroGeral.getParametro(ParametroGeralEnum.WEBINTEGRASENHA_ISS_E.getModulo(),
						ParametroGeralEnum.WEBINTEGRASENHA_ISS_E.name());
		return RestRequestFactory.createTemplate(usuario, senha);
	}

	/**
	 * Sends a POST with no body; the CPF/CNPJ travels only in the URL.
	 */
	public CodigoLiberacaoIssExterno gerarCodigoLiberacaoSGO(String cnpjCpf, String linkAPIIssExterno) throws ClientProtocolException, IOException, URISyntaxException, BaseException, KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
		URL url = montarURLCodigoLiberacao(cnpjCpf, linkAPIIssExterno);
		RestTemplate rt = autenticarServico();
		return rt.postForObject(url.toURI(), null, CodigoLiberacaoIssExterno.class);
	}

	private URL montarURLCodigoLiberacao(String cnpjCpf, String linkAPIIssExterno) throws BaseException,
			MalformedURLException {
		linkAPIIssExterno = substituirParametroCpf(linkAPIIssExterno, cnpjCpf);
		logger.info("URL: " + linkAPIIssExterno);
		return new URL(linkAPIIssExterno);
	}

	/**
	 * The placeholder is replaced after the suffix is appended, so a placeholder carried by the
	 * suffix is filled in. String.replace swaps every occurrence in the whole link, and a null
	 * cnpjCpf throws NullPointerException.
	 */
	private String substituirParametroCpf(String linkIssExterno, String cnpjCpf) {
		linkIssExterno = linkIssExterno.concat(SufixoMetodosIssExterno.GERAR_CODIGO_LIBERACAO.getSufixo());
		return linkIssExterno.replace(CHAVE_LINK_CODIGO_LIBERACAO, cnpjCpf);
	}

	/**
	 * Returns null in three cases: an IO or URI error, a body equal to an empty JSON string, or a
	 * body that fails to parse. Callers cannot tell these apart. A RestClientException is not
	 * caught here and reaches the caller.
	 */
	public PessoaIssExterno consultarPessoa(String cnpjCpf, String linkAPIIssExterno) throws BaseException, KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
		URL url;
		try {
			url = montarURLConsultaPessoa(cnpjCpf, linkAPIIssExterno);
			RestTemplate rt = autenticarServico();
			ResponseEntity<String> response = executarConsultaPessoa(url, rt);
			return transformarRetornoEmPessoaIssExterno(response, cnpjCpf);
		} catch (IOException | URISyntaxException e) {
			logger.info(String.format("Falha ao consultar o cpf %s pessoa na base do ISS.", AlvaraObjectMapper.jsonToString(cnpjCpf)), e);
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	private PessoaIssExterno transformarRetornoEmPessoaIssExterno(ResponseEntity<String> response, String cnpjCpf) {
		try {
			if (!existePessoa(response)) {
				return null;
			}
			ObjectMapper instance = AlvaraObjectMapper.getInstance();
			// These settings are applied to the mapper from getInstance on every call, before each
			// read.
			instance.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
			instance.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
			return instance.readValue(response.getBody(), PessoaIssExterno.class);
		} catch (Exception e) {
			logger.info(String.format(">>>>>> CONSULTA PESSOA: Pessoa com o cpf: %s não encontrada.", cnpjCpf));
			logger.info(String.format(">>>>>> CONSULTA PESSOA: Hora da consulta: %s.",
					EloDateUtils.toDateTimeStringDefault(new Date())));
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	// An empty JSON string body means the person was not found
	private boolean existePessoa(ResponseEntity<String> response) {
		// The comparison is exact, so a null body or one with whitespace around the quotes counts
		// as an existing person and goes on to parsing.
		return !("\"\"".equals(response.getBody()));
	}

	private URL montarURLConsultaPessoa(String cnpjCpf, String linkAPIIssExterno)
			throws BaseException, MalformedURLException {
		linkAPIIssExterno = linkAPIIssExterno.concat(SufixoMetodosIssExterno.CONSULTAR_PESSOA.getSufixo());
		// The CPF/CNPJ is appended as is, with no encoding; for example, base + suffix +
		// "12345678900".
		linkAPIIssExterno = linkAPIIssExterno.concat(cnpjCpf);
		logger.info(linkAPIIssExterno);
		return new URL(linkAPIIssExterno);
	}

	private ResponseEntity<String> executarConsultaPessoa(URL url, RestTemplate rt) throws URISyntaxException {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		HttpEntity<String> entity = new HttpEntity<String>(headers);
		// The body is read as a raw String so existePessoa can check for the empty-string reply
		// before any JSON mapping.
		return rt.exchange(url.toURI(), HttpMethod.GET, entity, String.class);
	}

}
