/*
 * Loads the street list for one city, narrowed by a street description, and hands it back through
 * getEnderecos. Callers set codCidade and descLogradouro, call execute, then read the list, which
 * is null until execute runs.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaLogradouroPorCidade;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouro;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * busca uma lista de logradouros de uma cidade de acordo com sua descrição
 */
@EloCommand("commandCarregaListaLogradouroPorCidade")
@Scope("prototype")
public class CommandCarregaListaLogradouroPorCidadeImpl implements CommandCarregaListaLogradouroPorCidade {

	/**
	 * City id used as the repository's first filter.
	 */
	private Long					codCidade;
	private String					descLogradouro;
	private List<LogradouroEntity>	listaLogradouro;
	@Resource
	private RepositoryLogradouro	repositoryLogradouro;

	public void execute() throws BaseException {
		// Both values go to the repository as set; if either setter was skipped, the repository
		// receives null for it.
		this.listaLogradouro = this.repositoryLogradouro.carregaLogradouroPorCidade(this.codCidade, this.descLogradouro);

	}

	/** ============================ */
	/** Getters and Setters */
	/** ============================ */

	@Override
	public void setCodCidade(Long cidade) {
		this.codCidade = cidade;
	}

	/**
	 * Returns the street list loaded by execute.
	 */
	@Override
	public List<LogradouroEntity> getEnderecos() {
		return this.listaLogradouro;
	}

	@Override
	public void setDescLogradouro(String desc) {
		this.descLogradouro = desc;
	}
}
