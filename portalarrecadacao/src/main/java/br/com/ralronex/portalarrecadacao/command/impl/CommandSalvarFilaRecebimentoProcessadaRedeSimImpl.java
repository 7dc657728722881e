package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarFilaRecebimentoProcessadaRedeSim;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryFilaRecebimentoProcessRedeSim;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarFilaRecebimentoProcessadaRedeSim")
@Scope("prototype")
public class CommandSalvarFilaRecebimentoProcessadaRedeSimImpl implements CommandSalvarFilaRecebimentoProcessadaRedeSim {

	private static final Logger log = LoggerFactory.getLogger(CommandSalvarFilaRecebimentoProcessadaRedeSimImpl.class);
	private FilaRecebimentoProcessadaRedeSimEntity registroProcessado;

	@Autowired
	private RepositoryFilaRecebimentoProcessRedeSim repositoryFilaRecebimentoProcessRedeSim;
	
	/**
	 * Order matters: saveOrUpdate, then flush so pending writes are sent to the database, then
	 * the commit (a new transaction is handed to the facade's, which ends it). The field keeps the
	 * entity returned by saveOrUpdate, and getRegistroProcessado returns that entity.
	 */
	@Override
	public void execute() throws BaseException {
		
		this.registroProcessado = this.repositoryFilaRecebimentoProcessRedeSim.saveOrUpdate(this.registroProcessado);
		this.repositoryFilaRecebimentoProcessRedeSim.flush();
		// The unprocessed-queue save command stops after the flush.
		UtilsController.commitAndRestartTransaction();
		
	}
	

	@Override
	public void setRegistroProcessado(FilaRecebimentoProcessadaRedeSimEntity registroProcessado) {
		this.registroProcessado = registroProcessado;
		
	}

	@Override
	public FilaRecebimentoProcessadaRedeSimEntity getRegistroProcessado() {
		return this.registroProcessado;
	}

}
