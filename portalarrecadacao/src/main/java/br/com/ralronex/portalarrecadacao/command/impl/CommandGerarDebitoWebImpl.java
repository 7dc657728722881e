/*
 * Forwards the user, password and a GeraDebitoWebEnvio payload to the web variant of the portal
 * debit service and keeps the GeraDebitoWeb result for getGerarDebito. The setters must be called
 * before execute, and the getter returns null until execute has run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGerarDebitoWeb;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebitoWeb;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebitoWebEnvio;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandGerarDebitoWeb")
@Scope("prototype")
public class CommandGerarDebitoWebImpl implements CommandGerarDebitoWeb {

	private String usuario;
	private String senha;
	private GeraDebitoWebEnvio envio;
	
	private GeraDebitoWeb gerarDebito;

	@Resource
	private SrvDebitosPortal srvDebitoPortal;

	@Override
	public void execute() throws BaseException {
		// Unlike the non-web debit command, nothing is caught here, so any failure propagates to
		// the caller.
		gerarDebito = srvDebitoPortal.geraDebitoWeb(usuario, senha, envio);
	}

	@Override
	public GeraDebitoWeb getGerarDebito() {
		return gerarDebito;
	}

	@Override
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	@Override
	public void setSenha(String senha) {
		this.senha = senha;
	}

	@Override
	public void setEnvio(GeraDebitoWebEnvio envio) {
		this.envio = envio;
	}
}
