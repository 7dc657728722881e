/*
 * Reads every fiscal-regime row through the repository's findAll on execute and holds the list for
 * carregarRegimesFiscais. Prototype scope keeps the list private to each instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTodosRegimesFiscais;
import br.com.ralronex.portalarrecadacao.domain.RegimeFiscalEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRegimeFiscal;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarTodosRegimesFiscais")
@Scope("prototype")
public class CommandCarregarTodosRegimesFiscaisImpl implements CommandCarregarTodosRegimesFiscais{
	
	@Resource
	private RepositoryRegimeFiscal repositoryRegimeFiscal;
	
	private List<RegimeFiscalEntity> regimesFiscais;

	/**
	 * The query runs only here, so execute must come before carregarRegimesFiscais.
	 */
	public void execute() throws BaseException {
		this.regimesFiscais = this.repositoryRegimeFiscal.findAll();	
	}
	
	/**
	 * Despite the name, this performs no query: it returns what execute stored, or null before
	 * execute.
	 */
	@Override
	public List<RegimeFiscalEntity> carregarRegimesFiscais(){
		return this.regimesFiscais;
	}

}
