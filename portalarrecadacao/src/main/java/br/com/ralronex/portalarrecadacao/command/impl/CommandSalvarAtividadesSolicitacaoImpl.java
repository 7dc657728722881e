/*
 * Persists the activities of a permit request by passing the entity to the service-provider permit
 * service. The entity must be set before execute. Nothing is returned or stored afterwards.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarAtividadesSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.service.impl.SrvSolicitacaoAlvaraPrestadorServicoImpl;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarAtividadesSolicitacao")
@Scope("prototype")
public class CommandSalvarAtividadesSolicitacaoImpl implements CommandSalvarAtividadesSolicitacao{
	
	private SolicitacaoAlvaraAtividadeEntity solicitacaoAlvaraAtividade;
	
	@Resource
	private SrvSolicitacaoAlvaraPrestadorServicoImpl srvSolicitacaoAlvaraPrestadorServicoImpl;

	public void execute() throws BaseException {
		// The command keeps no result of this call and has no getter, so callers must read any
		// outcome from the entity itself or from the service.
		srvSolicitacaoAlvaraPrestadorServicoImpl.salvarAtividadesSolicitacao(solicitacaoAlvaraAtividade);
	}

	@Override
	public void setSolicitacaoAlvaraAtividade(SolicitacaoAlvaraAtividadeEntity solicitacaoAlvaraAtividade) {
		this.solicitacaoAlvaraAtividade = solicitacaoAlvaraAtividade;
	}
}
