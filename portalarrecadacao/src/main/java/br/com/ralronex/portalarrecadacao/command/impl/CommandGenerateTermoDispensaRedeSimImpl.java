/*
 * Wraps one service call as a prototype-scoped command: the caller sets the request entity and the
 * history flag through the setters, then calls execute, which forwards both unchanged to the
 * RedeSim service's generateTermoDispensa. Each lookup from the Spring container gets a fresh
 * instance, so the fields one caller sets are not shared with another.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandGenerateTermoDispensaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandGenerateTermoDispensaRedeSim")
@Scope("prototype")
public class CommandGenerateTermoDispensaRedeSimImpl extends EloLogger implements CommandGenerateTermoDispensaRedeSim {

	private SolicitacaoRedeSimEntity solicitacaoRedeSimEntity;
	private boolean addHistoricoAndamento;
	
	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
	
	/**
	 * Nothing is checked here; a null entity, or a flag that was never set and so is false, is
	 * passed straight through.
	 */
	public void execute() throws BaseException {
		srvSolicitacaoAlvaraRedeSim.generateTermoDispensa(solicitacaoRedeSimEntity, addHistoricoAndamento);
	}


	@Override
	public void setSolicitacaoRedeSimEntity(
			SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) {
		this.solicitacaoRedeSimEntity = solicitacaoRedeSimEntity;
	}


	@Override
	public void setAddHistoricoAndamento(boolean addHistoricoAndamento) {
		this.addHistoricoAndamento = addHistoricoAndamento;
	}
	
}
