/*
 * Asks RepositoryDebitoParcela for the number of open instalments of one guide in a given
 * exercício for one CadastroGeralAisePK. Callers set all three inputs, call execute, then read the
 * count from getQtdeParcelas.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetQtdeParcEmAberto;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoParcela;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * With prototype scope, the three inputs and the count belong to a single caller.
 */
@Scope("prototype")
@EloCommand(value = "commandGetQtdeParcEmAberto")
public class CommandGetQtdeParcEmAbertoImpl implements CommandGetQtdeParcEmAberto {

    private Long exercicio;
    private CadastroGeralAisePK cadastroGeral;
    private Long guia;
    private Long qtdeParcAberto;

    @Resource
    private RepositoryDebitoParcela repositoryDebitoParcela;

    public void execute() throws BaseException {
        // The repository takes the arguments in the order guide, exercício, cadastro, which is not
        // the order of the setters. Any input that was never set is passed as null.
        qtdeParcAberto = repositoryDebitoParcela.verificaQtdeParcelasEmAberto(guia, exercicio, cadastroGeral);
    }

    @Override
    public void setGuiaRecolhimento(Long guia) {
        this.guia = guia;
    }

    @Override
    public void setExercicio(Long exercicio) {
        this.exercicio = exercicio;
    }

    @Override
    public void setCadastroGeral(CadastroGeralAisePK cadastroGeral) {
        this.cadastroGeral = cadastroGeral;
    }

    @Override
    public Long getQtdeParcelas() {
        return qtdeParcAberto;
    }

}
