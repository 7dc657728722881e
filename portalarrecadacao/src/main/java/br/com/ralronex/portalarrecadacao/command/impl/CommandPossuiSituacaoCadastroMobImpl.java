/*
 * Asks the licence-request service to check a mobiliary registry against a set of situation codes,
 * and stores the answer for isSituacaoCadastro. Both the registry and the codes must be set before
 * execute; the service alone decides how they are compared.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandPossuiSituacaoCadastroMob;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandPossuiSituacaoCadastroMob")
@Scope("prototype")
public class CommandPossuiSituacaoCadastroMobImpl implements CommandPossuiSituacaoCadastroMob{

	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	
	private CadastroMobiliarioEntity cadastroMobiliario;
	
	/**
	 * The array is stored by reference, so changes the caller makes to it before execute are seen
	 * by the check.
	 */
	private String[] situacoes;
	
	/**
	 * A Boolean wrapper, so isSituacaoCadastro returns null, not false, before execute runs, and
	 * unboxing it then would throw.
	 */
	private Boolean situacaoCadastro;
	
	@Override
	public void execute() throws BaseException {
		situacaoCadastro = srvSolicitacaoAlvara.isSituacaoMobiliario(cadastroMobiliario, situacoes);
		
	}

	@Override
	public void setSituacoes(String[] situacoes) {
		this.situacoes = situacoes;		
	}
	
	@Override
	public Boolean isSituacaoCadastro() {
		return situacaoCadastro;
	}

	@Override
	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}



}
