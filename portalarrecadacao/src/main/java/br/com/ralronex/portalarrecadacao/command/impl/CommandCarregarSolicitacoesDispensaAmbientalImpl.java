/*
 * Loads every environmental-exemption request through SrvDispensaAmbiental when execute runs. The
 * list is kept in the instance for getSolicitacoesDispensa, which returns null if execute has not
 * run yet.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarSolicitacoesDispensaAmbiental;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDispensaAmbientalEntity;
import br.com.ralronex.portalarrecadacao.service.impl.SrvDispensaAmbiental;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandCarregarSolicitacoesDispensaAmbiental")
public class CommandCarregarSolicitacoesDispensaAmbientalImpl implements CommandCarregarSolicitacoesDispensaAmbiental{

	@Resource
	private SrvDispensaAmbiental srvDispensaAmbiental;
	/**
	 * Holds whatever the service returned, with no copy or filter, and is replaced on each
	 * execute.
	 */
	private List<SolicitacaoDispensaAmbientalEntity> solicitacoesDispensa;
	
	@Override
	public void execute() throws BaseException {
		// Takes no input, so execute can be called right after the command is obtained.
		this.solicitacoesDispensa = srvDispensaAmbiental.carregarTodasSolicitacoesDispensa();
	}
	@Override
	public List<SolicitacaoDispensaAmbientalEntity> getSolicitacoesDispensa() {
		return solicitacoesDispensa;
	}

}
