/*
 * Fetches user data with an OAuth access token by sending a GET to the URL stored under
 * LINKADADOSUSUARIOOAUTH for modulo, and exposes the parsed JSON reply. Callers set modulo and the
 * token, call execute, then read getResposta.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandGetUsuarioOauth;
import br.com.ralronex.portalarrecadacao.http.utils.HttpUtils;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandGetUsuarioOauth")
public class CommandGetUsuarioOauthImpl extends EloLogger implements CommandGetUsuarioOauth {

	private String modulo;
	private String acessToken;
	private JSONObject jsonObject;
	
	@Resource
	private RepositoryParametroGeral repositoryParametroGeral;
	
	public void execute() throws BaseException {
		
		try {
			// The token is appended as a query parameter: a stored URL X and token abc give
			// X?access_token=abc. The stored URL must therefore carry no query string of its own.
			HttpResponse response = HttpUtils.requestHttpGet(repositoryParametroGeral.getParametro(modulo, "LINKADADOSUSUARIOOAUTH") + "?access_token=" + this.acessToken);
			// Only the first line of the body is parsed as JSON. Failures below are logged rather
			// than thrown, and they leave getResposta returning null.
			try (BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()))) {
				jsonObject = JSONObject.fromObject(rd.readLine());
			}
		} catch (URISyntaxException | HttpException | IOException e) {
			logger.error(e.getMessage(), e);
		}
		
	}

	@Override
	public void setModulo(String modulo) {
		this.modulo = modulo;
		
	}

	@Override
	public JSONObject getResposta() {
		return jsonObject;
	}

	@Override
	public void setAcessToken(String tokenAcess) {
		this.acessToken = tokenAcess;
		
	}

}
