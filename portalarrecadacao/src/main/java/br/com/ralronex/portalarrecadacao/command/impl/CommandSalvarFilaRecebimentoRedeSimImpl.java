/*
 * Saves or updates a FilaRecebimentoRedeSimEntity, flushes, and keeps the returned entity so
 * getRegistro yields the saved result. The expected order of calls is setRegistro, then execute,
 * then getRegistro.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarFilaRecebimentoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryFilaRecebimentoRedeSim;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarFilaRecebimentoRedeSim")
@Scope("prototype")
public class CommandSalvarFilaRecebimentoRedeSimImpl implements CommandSalvarFilaRecebimentoRedeSim{

	private static final Logger log = LoggerFactory.getLogger(CommandSalvarFilaRecebimentoRedeSimImpl.class);
	private FilaRecebimentoRedeSimEntity registro;

	@Autowired
	private RepositoryFilaRecebimentoRedeSim repositoryFilaRecebimentoRedeSim;
	
	
	@Override
	public void execute() throws BaseException {
		
		// Reassigning the field means getRegistro afterwards returns the instance saveOrUpdate
		// gave back, which may differ from the one passed to setRegistro.
		this.registro = this.repositoryFilaRecebimentoRedeSim.saveOrUpdate(this.registro);
		// flush sends pending writes to the database now, so errors such as constraint failures
		// surface inside execute rather than at a later commit. The transaction itself is not
		// ended here.
		this.repositoryFilaRecebimentoRedeSim.flush();

	}

	@Override
	public void setRegistro(FilaRecebimentoRedeSimEntity registro) {
		this.registro = registro;
		
	}

	@Override
	public FilaRecebimentoRedeSimEntity getRegistro() {
		
		return this.registro;
	}
}
