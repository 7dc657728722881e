/*
 * Fetches a city list by description and keeps it for the caller, following the same
 * set-execute-get order as the other commands: setDescricao, then execute, then getCidade, which
 * returns null if execute has not run.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaCidadePorDescricao;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.repository.RepositoryCidade;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * busca uma lista de cidades ativas de acordo com sua descrição
 */
@EloCommand("commandCarregaListaCidadePorDescricao")
@Scope("prototype")
public class CommandCarregaListaCidadePorDescricaoImpl implements CommandCarregaListaCidadePorDescricao {

	private String					descricao;
	private List<CidadeEntity>		listaCidade;

	@Resource
	private RepositoryCidade	repositoryCidade;

	public void execute() throws BaseException {
		// Uses the same findByDescricaoEAtiva query as the active-city command, so the results are
		// whatever that query yields.
		this.listaCidade = this.repositoryCidade.findByDescricaoEAtiva(this.descricao);

	}

	/** ============================ */
	/** Getters and Setters */
	/** ============================ */

	@Override
	public void setDescricao(String desc) {
		this.descricao = desc;
	}

	@Override
	public List<CidadeEntity> getCidade() {
		return this.listaCidade;
	}

}
