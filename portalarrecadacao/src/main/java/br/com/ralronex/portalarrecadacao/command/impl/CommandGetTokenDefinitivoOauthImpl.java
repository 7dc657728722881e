/*
 * Exchanges a temporary OAuth authorization code for a token by POSTing an authorization_code
 * grant form to the token URL held in the general parameters, and exposes the parsed JSON reply.
 * Callers set modulo, redirect and tokenTemp before execute and read the reply with getResposta.
 * modulo selects which parameter rows supply the client id, client secret and endpoint.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandGetTokenDefinitivoOauth;
import br.com.ralronex.portalarrecadacao.http.utils.HttpUtils;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandGetTokenDefinitivoOauth")
public class CommandGetTokenDefinitivoOauthImpl extends EloLogger implements CommandGetTokenDefinitivoOauth {

	private String tokenTemp;
	private JSONObject object;
	private String modulo;
	private String redirect;
	
	@Resource
	private RepositoryParametroGeral repositoryParametroGeral;
	
	public void execute() throws BaseException {
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
		// These are the form fields of the authorization code grant. The redirect URI and code
		// come from the setters, and the client credentials come from the CLIENTOAUTH and
		// CLIENTSECRETOAUTH parameters of modulo.
		nameValuePairs.add(new BasicNameValuePair("grant_type", "authorization_code"));
		nameValuePairs.add(new BasicNameValuePair("redirect_uri", redirect));
		nameValuePairs.add(new BasicNameValuePair("client_id", repositoryParametroGeral.getParametro(modulo, "CLIENTOAUTH")));
		nameValuePairs.add(new BasicNameValuePair("client_secret", repositoryParametroGeral.getParametro(modulo, "CLIENTSECRETOAUTH")));
		nameValuePairs.add(new BasicNameValuePair("code", tokenTemp));
		
		HttpResponse response = null;
		try {
			response = HttpUtils.requestHttpPost(repositoryParametroGeral.getParametro(modulo, "LINKACESSOTOKENOAUTH"), nameValuePairs);
			// Only the first line of the body is read, so the reply must carry its whole JSON
			// object on one line. try-with-resources closes the reader and the underlying stream.
			try (BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()))) {
				object = JSONObject.fromObject(rd.readLine());
			}
		} catch (URISyntaxException | HttpException | IOException e) {
			logger.error(e.getMessage(), e);
		}
		
	}

	@Override
	public void setTokenTemp(String tokenTemp) {
		this.tokenTemp = tokenTemp;
		
	}

	@Override
	public JSONObject getResposta() {
		return object;
	}

	@Override
	public void setModulo(String modulo) {
		this.modulo = modulo;
		
	}

	@Override
	public void setRedirect(String redirect) {
		this.redirect = redirect;
		
	}

}
