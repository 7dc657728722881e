/*
 * Prototype-scoped command that fetches the GuiaRecolhimentoEntity that
 * RepositoryGuiaRecolhimento.carregaGuiaRecolhimentoTaxaMobiliaria returns for one exercise year.
 * The caller sets the year, calls execute and reads the result with getGuiaRecolhimento.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarGuiaRecolhimentoTaxaMobiliariaExercicio;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaRecolhimento;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * The bean is registered as commandCarregaGuiaRecolhimentoTaxaMobiliariaExercicio, without the r
 * in Carregar, so lookups by name must use that spelling rather than one built from the class
 * name.
 */
@Scope("prototype")
@EloCommand("commandCarregaGuiaRecolhimentoTaxaMobiliariaExercicio")
public class CommandCarregarGuiaRecolhimentoTaxaMobiliariaExercicioImpl implements CommandCarregarGuiaRecolhimentoTaxaMobiliariaExercicio {

	private Long exercicio;
	private GuiaRecolhimentoEntity guia;
	
	@Resource
	private RepositoryGuiaRecolhimento repositoryGuiaRecolhimento;
	
	
	@Override
	public void execute() throws BaseException {
		guia = repositoryGuiaRecolhimento.carregaGuiaRecolhimentoTaxaMobiliaria(exercicio);
	}


	@Override
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}


	@Override
	public GuiaRecolhimentoEntity getGuiaRecolhimento() {
		return guia;
	}

}
