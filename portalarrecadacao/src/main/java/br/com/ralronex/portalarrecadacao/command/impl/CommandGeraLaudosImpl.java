/*
 * Prototype command that forwards the SolicitacaoAlvaraEntity set through setSolicitacaoAlvara to
 * SrvSolicitacaoAlvara.generateLaudos on execute; the setter must run first, as execute passes the
 * field as it stands.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGeraLaudos;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandGeraLaudos")
public class CommandGeraLaudosImpl implements CommandGeraLaudos {

	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	/**
	 * Returns nothing; the caller keeps its own reference to the entity it set.
	 */
	public void execute() throws BaseException {
		srvSolicitacaoAlvara.generateLaudos(solicitacaoAlvara);
		
	}
	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

}
