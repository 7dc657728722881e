/*
 * Deletes one council-number activity of an alvará request. It passes the entity given to
 * setAtividadeNumeroConselho straight to RepositorySolicitacaoAlvaraNumConselho.remove when
 * execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverAtividadeNumeroConselho;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraNumConselho;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandRemoverAtividadeNumeroConselho")
@Scope("prototype")
public class CommandRemoverAtividadeNumeroConselhoImpl implements CommandRemoverAtividadeNumeroConselho {

    @Resource
    private RepositorySolicitacaoAlvaraNumConselho repository;

    /**
     * Each prototype-scoped instance holds one entity, set before execute; execute removes exactly
     * that entity and nothing else.
     */
    private SolicitacaoAlvaraNumConselhoEntity atividadeNumeroConselho;

    @Override
    public void execute() throws BaseException {
        repository.remove(atividadeNumeroConselho);
    }

    @Override
    public void setAtividadeNumeroConselho(SolicitacaoAlvaraNumConselhoEntity atividadeNumeroConselho) {
        this.atividadeNumeroConselho = atividadeNumeroConselho;
    }
}
