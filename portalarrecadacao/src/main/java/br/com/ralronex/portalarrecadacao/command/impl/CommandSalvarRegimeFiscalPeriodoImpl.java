/*
 * Persists a fiscal regime period directly through its repository, without a service layer. The
 * entity is given through setRegimeFiscalPeriodo and then written in execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarRegimeFiscalPeriodo;
import br.com.ralronex.tributacao.domain.aise.RegimeFiscalPeriodoRealAiseEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryRegimeFiscalPeriodoRealAise;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarRegimeFiscalPeriodo")
@Scope("prototype")
public class CommandSalvarRegimeFiscalPeriodoImpl implements CommandSalvarRegimeFiscalPeriodo {

	/**
	 * Input entity, held per instance because of prototype scope; null until the setter is called.
	 */
	private RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodo;
	@Resource
	private RepositoryRegimeFiscalPeriodoRealAise repositoryRegimeFiscalPeriodo;
	
	@Override
	public void execute() throws BaseException {
		
		// saveOrUpdate either inserts or updates, so the same command can store both new and
		// existing periods. The returned value is not kept.
		repositoryRegimeFiscalPeriodo.saveOrUpdate(this.regimeFiscalPeriodo);
	}
	
	@Override
	public void setRegimeFiscalPeriodo(RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodo) {
		this.regimeFiscalPeriodo = regimeFiscalPeriodo;
	}
}
