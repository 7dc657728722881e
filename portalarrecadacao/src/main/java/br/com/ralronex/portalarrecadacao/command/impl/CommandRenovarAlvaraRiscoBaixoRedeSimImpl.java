/*
 * Renews a provisional permit for a permit request by passing the request to the service's
 * renovarAlvaraProvisorio. The request is supplied through setSolicitacaoAlvara before execute.
 * Execute has no logic of its own and returns nothing, so the caller learns that it succeeded only
 * because no BaseException is thrown.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRenovarAlvaraRiscoBaixoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandRenovarAlvaraRiscoBaixoRedeSim")
@Scope("prototype")
public class CommandRenovarAlvaraRiscoBaixoRedeSimImpl implements CommandRenovarAlvaraRiscoBaixoRedeSim {

	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	@Override
	public void execute() throws BaseException {
		// Any BaseException from the service reaches the caller unchanged.
		srvSolicitacaoAlvaraRedeSim.renovarAlvaraProvisorio(solicitacaoAlvara);
	}

}
