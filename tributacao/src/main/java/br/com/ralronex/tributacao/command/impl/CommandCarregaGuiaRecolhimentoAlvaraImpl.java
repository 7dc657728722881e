/*
 * Fetches one GuiaRecolhimentoEntity for a given entidade and exercicio through
 * repositoryGuiaRecolhimento.getGuiasRecolhimentoAlvaraOnline. Callers set both values, run
 * execute and read getGuiaRecolhimento. The extra getters and setters, which carry no @Override,
 * expose the inputs and let the result and the repository be set directly.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaGuiaRecolhimentoAlvara;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaRecolhimento;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaGuiaRecolhimentoAlvara")
@Scope("prototype")
public class CommandCarregaGuiaRecolhimentoAlvaraImpl implements CommandCarregaGuiaRecolhimentoAlvara {
	
	private Long entidade;
	private Long exercicio;
	
	private GuiaRecolhimentoEntity guiaRecolhimento;
	
	@Resource
	private RepositoryGuiaRecolhimento repositoryGuiaRecolhimento;

	/**
	 * Overwrites guiaRecolhimento, so a value placed there with setGuiaRecolhimento is lost once
	 * execute runs.
	 */
	public void execute() throws BaseException {
		guiaRecolhimento = repositoryGuiaRecolhimento.getGuiasRecolhimentoAlvaraOnline(entidade, exercicio);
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
	public GuiaRecolhimentoEntity getGuiaRecolhimento() {
		return guiaRecolhimento;
	}

	public void setGuiaRecolhimento(GuiaRecolhimentoEntity guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}

	/**
	 * Replaces the injected repository; execute then uses whatever was set here.
	 */
	public void setRepositoryGuiaRecolhimento(RepositoryGuiaRecolhimento repositoryGuiaRecolhimento) {
		this.repositoryGuiaRecolhimento = repositoryGuiaRecolhimento;
	}
}
