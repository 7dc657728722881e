/*
 * Fetches the SMTP password from a remote service. The URL is built from a configuration parameter
 * plus a fixed suffix and requested with the Apache fluent HTTP client. The body is parsed as
 * JSON, and the first element of its "result" array is returned. URI and I/O errors are logged and
 * yield null, while JSON syntax errors propagate as ParseException.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.tributacao.enumerator.PrefixoUrlServicoDataSnapEnum;
import br.com.ralronex.tributacao.enumerator.SufixoUrlServicoDataSnapEnum;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.tributacao.service.SrvCarregaSenhaSmtpRest;
import br.com.ralronex.util.sql.Modulo;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.annotation.Resource;

import org.apache.http.client.fluent.Request;
import org.apache.http.client.fluent.Response;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

@EloService(value = "srvCarregaSenhaSmtpRest")
public class SrvCarregaSenhaSmtpRestImpl extends EloLogger implements SrvCarregaSenhaSmtpRest {

	private static final String UTF_8 = "UTF-8";
	private static final String PROPRIEDADE_JSON = "result";

	@Resource
	private RepositoryParametroGeral repositoryParametroGeral;
	
	@Override
	public String carregaSenhaSmtp() throws ParseException {
		String result = null;
		 
		try {
			URI uri = new URIBuilder(getUrlServico()).build();
			Response response  = Request.Get(uri).execute();
			
			JSONParser parser = new JSONParser();
			// The response body is decoded as UTF-8 before parsing.
			Object obj = parser.parse(EntityUtils.toString(response.returnResponse().getEntity(), UTF_8));
			
			JSONObject jsonObject = (JSONObject) obj;
			JSONArray array = (JSONArray) jsonObject.get(PROPRIEDADE_JSON);
			// Expects a body like {"result":["..."]}. A missing key, a non-array value or an empty
			// array raises an uncaught runtime exception rather than returning null.
			result = (String) array.get(0);
			
		} catch (URISyntaxException | IOException e) {
			logger.error(e.getMessage(), e);
		}
		return result;
	}

	private String getUrlServico() {
		StringBuilder urlServico = new StringBuilder();
		// The prefix is the CONFIGURACAO parameter named after the enum constant's name. It is
		// concatenated to the suffix with no separator added, so the stored prefix decides how the
		// two join.
		String urlPrefixoServico = repositoryParametroGeral.getParametro(Modulo.CONFIGURACAO.getCodigo(), PrefixoUrlServicoDataSnapEnum.URLSERVICODATASNAP.name());
		
		urlServico.append(urlPrefixoServico);
		urlServico.append(SufixoUrlServicoDataSnapEnum.PASSWORD_EMAIL.getValor());
		
		return urlServico.toString();
	}
}
