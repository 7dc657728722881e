/*
 * Loads one GrauParentescoEntity by id through repositoryGrauParentesco.load and keeps it for
 * getGrauParentesco; calls go setId, then execute, then the getter.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaGrauParentescoPorId;
import br.com.ralronex.tributacao.domain.aise.GrauParentescoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryGrauParentesco;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each lookup a fresh instance, so the id and the result are not shared
 * between callers.
 */
@Scope("prototype")
@EloCommand("commandCarregaGrauParentescoPorId")
public class CommandCarregaGrauParentescoPorIdImpl implements CommandCarregaGrauParentescoPorId {

	private Long id;
	private GrauParentescoEntity grauParentesco;
	
	@Resource
	private RepositoryGrauParentesco repositoryGrauParentesco;
	
	public void execute() throws BaseException {
		grauParentesco = repositoryGrauParentesco.load(id);
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public GrauParentescoEntity getGrauParentesco() {
		// Returns null until execute has run.
		return grauParentesco;
	}
}
