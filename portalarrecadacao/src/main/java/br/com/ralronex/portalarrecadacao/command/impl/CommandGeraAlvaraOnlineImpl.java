/*
 * Prototype-scoped command that holds one SolicitacaoAlvaraEntity, set through
 * setSolicitacaoAlvara, and on execute hands it to the RedeSim service's gerarAlvara; the setter
 * must run first, since execute passes whatever the field holds, null included.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGeraAlvaraOnline;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandGeraAlvaraOnline")
@Scope("prototype")
public class CommandGeraAlvaraOnlineImpl implements CommandGeraAlvaraOnline {

	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
	
	/**
	 * Stores no result of its own; any BaseException from gerarAlvara reaches the caller.
	 */
	public void execute() throws BaseException {
		srvSolicitacaoAlvaraRedeSim.gerarAlvara(solicitacaoAlvara);
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	
	
}
