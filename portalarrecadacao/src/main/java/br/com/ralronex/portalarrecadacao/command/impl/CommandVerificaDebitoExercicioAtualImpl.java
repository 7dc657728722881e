/*
 * Prototype-scoped command that asks the debit repository whether a general registration has debit
 * for a given collection guide and fiscal year, and keeps the Boolean for getPossuiDebito. Callers
 * set the guide, the registration key and the year, then call execute. The result is null until
 * then.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaDebitoExercicioAtual;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandVerificaDebitoExercicioAtual")
public class CommandVerificaDebitoExercicioAtualImpl implements CommandVerificaDebitoExercicioAtual {

    private GuiaRecolhimentoEntity guia;

    private CadastroGeralAisePK cadastroGeral;

    private Long exercicio;

    private Boolean possuiDebitoExercicio;

    @Resource
    private RepositoryDebito repositoryDebito;

    public void execute() throws BaseException {
	// All three inputs go to the repository unchanged, so any unset input arrives as null. Each
	// execute replaces the previous answer.
	possuiDebitoExercicio = repositoryDebito.possuiDebitoNoCadastroByGuiaAndExercicio(guia, cadastroGeral, exercicio);
    }

    @Override
    public void setCadastroGeral(CadastroGeralAisePK cadastro) {
	this.cadastroGeral = cadastro;
    }

    @Override
    public void setGuiaRecolhimento(GuiaRecolhimentoEntity guia) {
	this.guia	 = guia;
    }

    @Override
    public void setExercicio(Long exercicio) {
	this.exercicio = exercicio;
    }

    @Override
    public Boolean getPossuiDebito() {
	return possuiDebitoExercicio;
    }

}
