/*
 * Loads one GrauInstrucaoEntity by id through repositoryGrauInstrucao.load; the caller sets the
 * id, runs execute, then reads getGrauInstrucao.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaGrauInstrucaoPorId;
import br.com.ralronex.tributacao.domain.GrauInstrucaoEntity;
import br.com.ralronex.tributacao.repository.RepositoryGrauInstrucao;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaGrauInstrucaoPorId")
public class CommandCarregaGrauInstrucaoPorIdImpl implements CommandCarregaGrauInstrucaoPorId {

	private Long id;
	private GrauInstrucaoEntity grauInstrucao;
	
	@Resource
	private RepositoryGrauInstrucao repositoryGrauInstrucao;
	
	/**
	 * Uses the id present at call time, so an unset id is passed as null; the result replaces any
	 * earlier one.
	 */
	public void execute() throws BaseException {
		grauInstrucao = repositoryGrauInstrucao.load(id);
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public GrauInstrucaoEntity getGrauInstrucao() {
		// Null before execute.
		return grauInstrucao;
	}
}
