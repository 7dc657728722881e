/*
 * Command that asks the permit restriction repository whether a solicitation, identified by its
 * id, has a release, and stores the answer for possuiLiberacao. The id must be set before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaLiberacaoRestricaoBySolicitacao;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandVerificaLiberacaoRestricaoBySolicitacao")
public class CommandVerificaLiberacaoRestricaoBySolicitacaoImpl implements CommandVerificaLiberacaoRestricaoBySolicitacao {

    private Long idSolicitacao;

    /**
     * Boxed Boolean, so it is null until execute runs.
     */
    private Boolean possuiLiberacao;

    @Resource
    private RepositoryRestricaoAlvara repositoryRestricaoAlvara;

    @Override
    public void execute() throws BaseException {
        // Same repository query as the other solicitation release command, but here the answer is
        // kept as a Boolean.
        possuiLiberacao = repositoryRestricaoAlvara.verificarLiberacaoSolicitacao(idSolicitacao);
    }

    @Override
    public void setIdSolicitacao(Long idSolicitacao) {
        this.idSolicitacao = idSolicitacao;
    }

    @Override
    public Boolean possuiLiberacao() {
        return possuiLiberacao;
    }

}
