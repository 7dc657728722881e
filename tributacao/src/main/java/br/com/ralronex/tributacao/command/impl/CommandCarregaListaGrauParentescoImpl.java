/*
 * Loads the kinship-degree list from the repository's getListaParentesco and exposes it through
 * the getter once execute has run; the command takes no parameters.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaGrauParentesco;
import br.com.ralronex.tributacao.domain.aise.GrauParentescoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryGrauParentesco;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * busca uma lista de grau de parentesco
 */
@Scope("prototype")
@EloCommand("commandCarregaListaGrauParentesco")
public class CommandCarregaListaGrauParentescoImpl implements CommandCarregaListaGrauParentesco {

	/**
	 * Initialised empty, so a read before execute yields an empty list instead of null; execute
	 * swaps in the repository's list rather than adding to this one.
	 */
	private List<GrauParentescoEntity>		listaGrauParentesco	= new ArrayList<GrauParentescoEntity>();

	@Resource
	private RepositoryGrauParentesco	repositoryGrauParentesco;

	public void execute() throws BaseException {
		this.listaGrauParentesco = this.repositoryGrauParentesco.getListaParentesco();
	}

	/** ============================ */
	/** Getters and Setters */
	/** ============================ */

	@Override
	public List<GrauParentescoEntity> getListaGrauParentesco() {
		// Returns the held list itself, so changes the caller makes to it affect this command's
		// result.
		return this.listaGrauParentesco;
	}

}
