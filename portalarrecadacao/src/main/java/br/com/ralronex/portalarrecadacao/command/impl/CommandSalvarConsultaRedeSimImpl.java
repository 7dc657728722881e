/*
 * Stores a RedeSim query record and assigns it a sequence id when it has none. It then flushes the
 * repository and calls UtilsController.commitAndRestartTransaction. Set the entity, call execute,
 * then read it back with getConsultaRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarConsultaRedeSim")
public class CommandSalvarConsultaRedeSimImpl implements CommandSalvarConsultaRedeSim {

	private SolicitacaoRedeSimEntity consultaRedeSim;

	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	
	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
	
	public void execute() throws BaseException {
		
		// An existing id is kept, so re-saving an already stored query updates that row instead of
		// creating a new one.
		if(consultaRedeSim.getId() == null) {
			consultaRedeSim.setId(repositoryConsultaRedeSim.getSequence());
		}
		
		repositoryConsultaRedeSim.saveOrUpdate(consultaRedeSim);
		// The flush pushes the pending insert or update to the database before the transaction
		// call that follows.
		repositoryConsultaRedeSim.flush();
		
		UtilsController.commitAndRestartTransaction();
	}

	@Override
	public void setConsultaRedeSim(SolicitacaoRedeSimEntity consultaRedeSim) {
		this.consultaRedeSim = consultaRedeSim;
	}
	
	@Override
	public SolicitacaoRedeSimEntity getConsultaRedeSim() {
		return this.consultaRedeSim;
	}
}
