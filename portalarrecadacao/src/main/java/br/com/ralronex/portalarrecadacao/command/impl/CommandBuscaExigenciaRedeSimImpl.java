/*
 * Loads every RedeSim requirement record in a single call. There is no input. execute replaces the
 * list with whatever findAll returns, and getExigencias hands that same list to the caller, or
 * null if execute has not run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryExigenciaRedeSim;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandBuscaExigenciaRedeSim")
@Scope("prototype")
public class CommandBuscaExigenciaRedeSimImpl implements CommandBuscaExigenciaRedeSim{
	
	private List<ExigenciaRedeSimEntity> exigencias;
	
	@Resource
	private RepositoryExigenciaRedeSim repositoryExigenciaRedeSim;
	
	
	/**
	 * No filtering or sorting is applied here, so the order is whatever the repository yields.
	 */
	public void execute() throws BaseException {
		
		exigencias = new ArrayList<ExigenciaRedeSimEntity>();
		
		exigencias = repositoryExigenciaRedeSim.findAll();
		
	}
	
	@Override
	public List<ExigenciaRedeSimEntity> getExigencias() {
		return exigencias;
	}

}
