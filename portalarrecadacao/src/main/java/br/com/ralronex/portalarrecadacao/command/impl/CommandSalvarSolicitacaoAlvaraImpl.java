/*
 * Persists a license request directly through RepositorySolicitacaoAlvara. execute saves or
 * updates the entity, flushes it, and then commits and restarts the transaction;
 * getSolicitacaoAlvara returns the same object afterwards.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarSolicitacaoAlvara")
@Scope("prototype")
public class CommandSalvarSolicitacaoAlvaraImpl implements CommandSalvarSolicitacaoAlvara {

	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

	@Override
	public void execute() throws BaseException {
		this.repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
		// The flush sends the pending SQL before the commit, so database errors surface inside
		// execute.
		this.repositorySolicitacaoAlvara.flush();
		// The commit makes the save permanent before the caller continues in a new transaction.
		UtilsController.commitAndRestartTransaction();
	}

	@Override
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

}
