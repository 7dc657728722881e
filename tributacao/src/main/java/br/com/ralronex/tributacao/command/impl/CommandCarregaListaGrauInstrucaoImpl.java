/*
 * Loads every education level through the repository's findAll and keeps the list for the caller
 * to read after execute.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaGrauInstrucao;
import br.com.ralronex.tributacao.domain.GrauInstrucaoEntity;
import br.com.ralronex.tributacao.repository.RepositoryGrauInstrucao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaListaGrauInstrucao")
public class CommandCarregaListaGrauInstrucaoImpl implements CommandCarregaListaGrauInstrucao {

	/**
	 * Starts as an empty list, so getListaGrauInstrucao returns an empty list rather than null if
	 * called before execute; execute then replaces it with the repository's list.
	 */
	private List<GrauInstrucaoEntity>		listaGrauInstrucao	= new ArrayList<GrauInstrucaoEntity>();

	@Resource
	private RepositoryGrauInstrucao	repositoryGrauInstrucao;

	public void execute() throws BaseException {
		// The initial empty list is discarded, not filled.
		this.listaGrauInstrucao = this.repositoryGrauInstrucao.findAll();
	}

	/** ============================ */
	/** Getters and Setters */
	/** ============================ */

	@Override
	public List<GrauInstrucaoEntity> getListaGrauInstrucao() {
		return this.listaGrauInstrucao;
	}

}
