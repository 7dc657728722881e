/*
 * Saves a progress record for a provisional permit request by handing the request id to the
 * service and keeping the entity it returns. setIdSolicitacaoAlvara must run before execute.
 * getAndamentoAlvaraProvisorio returns null until execute has completed.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarAndamentoAlvaraProvisorio;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.service.SrvAndamentoAlvaraProvisorio;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarAndamentoAlvaraProvisorio")
@Scope("prototype")
public class CommandSalvarAndamentoAlvaraProvisorioImpl implements CommandSalvarAndamentoAlvaraProvisorio {

	private Long solicitacaoAlvara;

	@Resource
	private SrvAndamentoAlvaraProvisorio srvAndamentoAlvaraProvisorio;
	
	private AndamentoAlvaraProvisorioEntity andamentoAlvaraProvisorio;

	public void execute() throws BaseException {
		
		// The field is replaced by whatever the service returns. If the call throws, the previous
		// value stays.
		andamentoAlvaraProvisorio = srvAndamentoAlvaraProvisorio.salvarAndamentoAlvaraProvisorio(solicitacaoAlvara);
		
	}

	@Override
	public void setIdSolicitacaoAlvara(Long solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	@Override
	public AndamentoAlvaraProvisorioEntity getAndamentoAlvaraProvisorio() {
		return andamentoAlvaraProvisorio;
	}
	
	
}
