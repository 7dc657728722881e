/*
 * Saves an amendment to a license request. execute commits and restarts the transaction, then
 * reloads the request's associations through FacadeSolicitacaoAlvara. It dispatches to one of four
 * services according to the request type, calling the amendment save with or without report
 * generation as geraLaudos decides. The request each service returns replaces the held one, and
 * the transaction is committed again. The bean is registered as commandSalvarSolicitacao, which is
 * the name lookups must use.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSolicitacaoAlteracao;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraCBO;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraMEI;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
import br.com.ralronex.spring.SpringContext;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarSolicitacao")
@Scope("prototype")
public class CommandSalvarSolicitacaoAlteracaoImpl implements CommandSalvarSolicitacaoAlteracao {
	
	/**
	 * Defaults to false, so the without-report branch is taken unless setGeraLaudos(true) is
	 * called before execute.
	 */
	public boolean geraLaudos;
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	@Resource
	private SrvSolicitacaoAlvara	srvSolicitacaoAlvara;
	@Resource private SrvSolicitacaoAlvaraPrestadorServico srvSolicitacaoPrestadorServico;
	@Resource private SrvSolicitacaoAlvaraMEI srvSolicitacaoAlvaraMEI;
	@Resource private SrvSolicitacaoAlvaraCBO srvSolicitacaoAlvaraCBO;
	
	@Override
	public void execute() throws BaseException {
		// The transaction is committed and restarted before reloading, so the initialization runs
		// in a new transaction.
		UtilsController.commitAndRestartTransaction();
		FacadeSolicitacaoAlvara facadeSolicitacaoAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class);
		// The initialized instance replaces the field, and the type checks below run on it.
		solicitacaoAlvara = facadeSolicitacaoAlvara.hibernateInitializeSolicitacaoAlvara(solicitacaoAlvara);
		
		// Checks run in order and the first matching type wins. If no type matches, nothing is
		// saved and getSolicitacaoAlvara returns the initialized request.
		if (solicitacaoAlvara.isSolicitacaoJuridicaNormal()) {
			solicitacaoAlvara = geraLaudos ? srvSolicitacaoAlvara.salvarSolicitacaoAlvaraAlteracao(solicitacaoAlvara) : srvSolicitacaoAlvara.salvarSolicitacaoAlvaraAlteracaoSemLaudo(solicitacaoAlvara);
		} else if (solicitacaoAlvara.isSolicitacaoPrestadorServico()) {
			solicitacaoAlvara = geraLaudos ? srvSolicitacaoPrestadorServico.salvarSolicitacaoAlvaraAlteracao(solicitacaoAlvara) : srvSolicitacaoPrestadorServico.salvarSolicitacaoAlvaraAlteracaoSemLaudo(solicitacaoAlvara);
		} else if (solicitacaoAlvara.isSolicitacaoMEI()) {
			solicitacaoAlvara = geraLaudos ? srvSolicitacaoAlvaraMEI.salvarSolicitacaoAlvaraAlteracao(solicitacaoAlvara) : srvSolicitacaoAlvaraMEI.salvarSolicitacaoAlvaraAlteracaoSemLaudo(solicitacaoAlvara);			
		} else if (solicitacaoAlvara.isSolicitacaoCBO()) {
			solicitacaoAlvara = geraLaudos ? srvSolicitacaoAlvaraCBO.salvarSolicitacaoAlvaraAlteracao(solicitacaoAlvara) : srvSolicitacaoAlvaraCBO.salvarSolicitacaoAlvaraAlteracaoSemLaudo(solicitacaoAlvara);			
		}
		// A second commit and restart follows the save, so the branch's changes are committed
		// before execute returns.
		UtilsController.commitAndRestartTransaction();
	}
	
	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacaoAlvara = solicitacao;
	}
	
	@Override
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	@Override
	public void setGeraLaudos(boolean geraLaudos) {
		this.geraLaudos = geraLaudos;
	}

}
