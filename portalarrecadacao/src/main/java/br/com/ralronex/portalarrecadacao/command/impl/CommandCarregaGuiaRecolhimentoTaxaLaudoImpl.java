/*
 * A prototype-scoped command that loads the GuiaRecolhimentoEntity that
 * RepositoryGuiaRecolhimento.carregaGuiaRecolhimentoTaxaLaudo returns for one exercicio. Set the
 * exercicio, call execute, then read getGuiaRecolhimento.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaGuiaRecolhimentoTaxaLaudo;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaRecolhimento;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;

@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
@EloCommand(value = "commandCarregaGuiaRecolhimentoTaxaLaudo")
public class CommandCarregaGuiaRecolhimentoTaxaLaudoImpl implements  CommandCarregaGuiaRecolhimentoTaxaLaudo{

    /**
     * Holds the result of the last execute and stays null until execute runs.
     */
    private GuiaRecolhimentoEntity guiaRecolhimento;
    private Long exercicio;

    @Resource
    private RepositoryGuiaRecolhimento repositoryGuiaRecolhimento;

    /**
     * Hands the whole job to the repository. Whatever comes back, null included, replaces any
     * earlier result on this instance.
     */
    public void execute() throws BaseException {
       this.guiaRecolhimento = repositoryGuiaRecolhimento.carregaGuiaRecolhimentoTaxaLaudo(exercicio);
    }

    @Override
    public void setExercicio(Long exercicio) {
        this.exercicio = exercicio;
    }

    @Override
    public GuiaRecolhimentoEntity getGuiaRecolhimento() {
        return this.guiaRecolhimento;
    }
}
