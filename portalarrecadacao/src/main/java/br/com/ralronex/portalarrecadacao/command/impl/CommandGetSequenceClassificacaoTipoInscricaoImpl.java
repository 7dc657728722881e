/*
 * Fetches the next value of the ClassificacaoTipoInscricao sequence from its repository. Callers
 * call execute, then read the value from getSequence.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetSequenceClassificacaoTipoInscricao;
import br.com.ralronex.portalarrecadacao.repository.RepositoryClassificacaoTipoInscricao;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandGetSequenceClassificacaoTipoInscricao")
public class CommandGetSequenceClassificacaoTipoInscricaoImpl implements CommandGetSequenceClassificacaoTipoInscricao {

    /**
     * getSequence returns null until execute has run.
     */
    private Long sequencia;

    @Resource
    private RepositoryClassificacaoTipoInscricao repositoryClassificacaoTipoInscricao;

    public void execute() throws BaseException {
        // This takes no input. Each call to execute asks the repository again and overwrites the
        // stored value.
        sequencia = repositoryClassificacaoTipoInscricao.getSequence();
    }

    @Override
    public Long getSequence() {
        return sequencia;
    }

}
