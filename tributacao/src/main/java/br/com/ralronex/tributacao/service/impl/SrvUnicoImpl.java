/*
 * Reports whether the application is integrated with Unico and authenticates users through its
 * login client. The total-integration check queries the remote jobs client only after the local
 * configuration reports integration, because && short-circuits.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.domain.ConfiguracaoUnico;
import br.com.ralronex.unico.rest.client.LoginUnicoClient;
import br.com.ralronex.unico.rest.client.rest.JobsUnicoClientRest;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import javax.annotation.Resource;

import org.springframework.cache.annotation.Cacheable;

@EloService("srvUnico")
public class SrvUnicoImpl implements SrvUnico {

	private static final long serialVersionUID = 250648930673510737L;

	@Resource
	private JobsUnicoClientRest jobsUnicoClient;

	@Resource
	private LoginUnicoClient loginUnicoClient;
	
	@Resource
	private ConfiguracaoUnico configuracaoUnico;

	public void setLoginUnicoClient(
			LoginUnicoClient loginUnicoClient) {
		this.loginUnicoClient = loginUnicoClient;
	}

	@Override
	public boolean isIntegrado() {
		return configuracaoUnico.isIntegrado();
	}

	@Override
	public boolean isIntegradoTotal() throws UnicoClientException {
		return isIntegrado() && jobsUnicoClient.isIntegradoTotal();
	}

	@Override
	@Cacheable(value = "loginUnico")
	public String autenticar(String usuario, String password) throws UnicoClientException {
		return loginUnicoClient.autenticar(usuario, password);
	}
}
