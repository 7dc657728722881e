/*
 * Loads revenue records filtered by entity, exercise, a single revenue code and a list of revenue
 * codes, and keeps the result for getListaReceita. Callers set the filters, call execute, then
 * read the list, which stays null until execute runs.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaReceita;
import br.com.ralronex.tributacao.domain.aise.ReceitaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryReceita;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaListaReceita")
@Scope("prototype")
public class CommandCarregaListaReceitaImpl implements CommandCarregaListaReceita {

	private Long				entidade;
	private Long				exercicio;
	private String				receita;
	/**
	 * Held alongside the single receita code; both are passed to the repository, which decides how
	 * they combine.
	 */
	private List<String>		receitas;
	private List<ReceitaEntity>	listaReceita;

	@Resource
	private RepositoryReceita	repositoryReceita;

	public void execute() throws BaseException {
		this.listaReceita = this.repositoryReceita.carregaListaReceita(this.entidade, this.exercicio, this.receita,this.receitas);
	}

	/**
	 * ===================================
	 * Getters and Setters
	 * ===================================
	 */

	@Override
	public void setEntidade(Long entidade) {
		this.entidade = entidade;
	}

	@Override
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;		
	}

	@Override
	public void setReceita(String receita) {
		this.receita = receita;
	}

	@Override
	public void setReceitas(List<String> receitas) {
		// Stores the caller's list reference, so changes to that list made before execute affect
		// the query.
		this.receitas = receitas;
	}
	
	@Override
	public List<ReceitaEntity> getListaReceita() {
		return this.listaReceita;
	}

}
