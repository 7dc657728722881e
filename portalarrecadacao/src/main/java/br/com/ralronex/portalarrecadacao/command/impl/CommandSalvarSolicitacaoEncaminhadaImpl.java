/*
 * Saves or updates an Encaminhada request in one step: the setter stores the entity and execute
 * passes it straight to the repository, without assigning an id first. Prototype scope gives each
 * lookup its own instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSolicitacaoEncaminhada;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoEncaminhadaEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoEncaminhada;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarSolicitacaoEncaminhada")
@Scope("prototype")
public class CommandSalvarSolicitacaoEncaminhadaImpl implements CommandSalvarSolicitacaoEncaminhada {

    private SolicitacaoEncaminhadaEntity solicitacao;

    @Resource
    private RepositorySolicitacaoEncaminhada repositorySolicitacaoEncaminhada;

    /**
     * Call setSolicitacao first; unlike the Baixa command, no sequence id is drawn here, so any id
     * must already be on the entity.
     */
    public void execute() throws BaseException {
        this.repositorySolicitacaoEncaminhada.saveOrUpdate(this.solicitacao);
    }


    @Override
    public void setSolicitacao(SolicitacaoEncaminhadaEntity solicitacao) {

        this.solicitacao = solicitacao;
    }


}
