/*
 * Loads the revenue record for the entidade and exercicio values set beforehand and holds it for
 * the getter. setReceita lets a caller place a record directly without a lookup.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaReceitaAlvara;
import br.com.ralronex.tributacao.domain.aise.ReceitaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryReceita;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaReceitaAlvara")
@Scope("prototype")
public class CommandCarregaReceitaAlvaraImpl implements CommandCarregaReceitaAlvara {

	private Long entidade;
	private Long exercicio;
	private ReceitaEntity receita;

	@Resource
	private RepositoryReceita repositoryReceita;

	public void execute() throws BaseException {
		// Both keys go to the repository as set, so a key left unset is passed as null. This call
		// overwrites any record given through setReceita.
		receita = repositoryReceita.carregaReceitaAlvara(entidade, exercicio);
	}

	public Long getEntidade() {
		return entidade;
	}

	@Override
	public void setEntidade(Long entidade) {
		this.entidade = entidade;
	}

	public Long getExercicio() {
		return exercicio;
	}

	@Override
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	@Override
	public ReceitaEntity getReceita() {
		return receita;
	}

	public void setReceita(ReceitaEntity receita) {
		this.receita = receita;
	}

}
