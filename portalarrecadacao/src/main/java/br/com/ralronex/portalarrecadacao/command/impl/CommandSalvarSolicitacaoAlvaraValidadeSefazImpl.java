/*
 * Saves a request's SEFAZ validity record. The caller sets the entity through
 * setSolicitacaoAlvaraValidadeSefaz, and execute passes it to
 * SrvSolicitacaoAlvara.salvarValidadeSefaz; nothing is returned.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSolicitacaoAlvaraValidadeSefaz;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeSefazEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarSolicitacaoAlvaraValidadeSefaz")
public class CommandSalvarSolicitacaoAlvaraValidadeSefazImpl implements CommandSalvarSolicitacaoAlvaraValidadeSefaz{

	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	/**
	 * Null until the setter runs, and passed unchanged to the service.
	 */
	private SolicitacaoAlvaraValidadeSefazEntity solicitacaoValidadeSefaz;
	
	@Override
	public void execute() throws BaseException {
		srvSolicitacaoAlvara.salvarValidadeSefaz(solicitacaoValidadeSefaz);
	}

	@Override
	public void setSolicitacaoAlvaraValidadeSefaz(SolicitacaoAlvaraValidadeSefazEntity validadeSefaz) {
		this.solicitacaoValidadeSefaz = validadeSefaz;
	}
}
