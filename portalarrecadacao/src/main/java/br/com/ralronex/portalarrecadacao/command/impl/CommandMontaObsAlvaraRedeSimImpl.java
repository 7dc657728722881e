/*
 * Turns a SolicitacaoRedeSimEntity into a SolicitacaoAlvaraEntity through
 * SrvSolicitacaoAlvaraRedeSim.montarObsAlvara. The caller sets the RedeSim request, runs execute
 * and reads getSolicitacaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandMontaObsAlvaraRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandMontaObsAlvaraRedeSim")
@Scope("prototype")
public class CommandMontaObsAlvaraRedeSimImpl implements CommandMontaObsAlvaraRedeSim {

	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
	
	private SolicitacaoRedeSimEntity solicitacaoRedeSim;
	
	/**
	 * Output field; execute overwrites anything set through setSolicitacaoAlvara, so that setter
	 * only matters if execute is not called afterwards.
	 */
	private SolicitacaoAlvaraEntity solicitacaoAlvara;

	public void execute() throws BaseException {
		// The RedeSim request is the only input, and a null one is passed to the service as is.
		this.solicitacaoAlvara = srvSolicitacaoAlvaraRedeSim.montarObsAlvara(this.solicitacaoRedeSim);
	}
	
	@Override
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
		this.solicitacaoRedeSim = solicitacaoRedeSim;
	}
	
	@Override
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}
	
	
}
