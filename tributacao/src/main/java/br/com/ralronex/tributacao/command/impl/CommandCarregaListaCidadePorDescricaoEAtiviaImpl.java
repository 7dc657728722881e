/*
 * Looks up cities by description through the repository's active-city query and keeps the list for
 * the caller. The description must be set before execute, and getCidade returns null until execute
 * runs; a fresh prototype instance is created for each lookup.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaCidadePorDescricaoEAtiva;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.repository.RepositoryCidade;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * busca uma lista de cidades ativas de acordo com sua descrição
 */
@EloCommand("commandCarregaListaCidadePorDescricaoEAtiva")
@Scope("prototype")
public class CommandCarregaListaCidadePorDescricaoEAtiviaImpl implements CommandCarregaListaCidadePorDescricaoEAtiva {

	private String					descricao;
	private List<CidadeEntity>		listaCidade;

	@Resource
	private RepositoryCidade	repositoryCidade;

	public void execute() throws BaseException {
		// Any filtering on description or active status happens in the repository; the result list
		// is stored exactly as returned.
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
