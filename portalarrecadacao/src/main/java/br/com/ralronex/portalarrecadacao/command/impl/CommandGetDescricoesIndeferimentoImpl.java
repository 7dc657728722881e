/*
 * Loads IndeferimentoRedeSimEntity descriptions that match a query string through
 * RepositoryIndeferimentoRedeSim. Callers set the query, call execute, then read the list from
 * getDescIndeferimentoRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetDescricoesIndeferimento;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryIndeferimentoRedeSim;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * With prototype scope, each lookup gets its own instance, so the query and the result are not
 * shared between callers.
 */
@Scope("prototype")
@EloCommand(value="commandGetDescricoesIndeferimento")
public class CommandGetDescricoesIndeferimentoImpl implements CommandGetDescricoesIndeferimento {

    private String query;
    private List<IndeferimentoRedeSimEntity> descricoes;

    @Resource
    private RepositoryIndeferimentoRedeSim repositoryIndeferimentoRedeSim;

    public void execute() throws BaseException {
        // The query is passed unchanged, and the repository decides how it is matched. Before
        // execute runs, the getter returns null.
        descricoes = repositoryIndeferimentoRedeSim.getDescricoes(query);
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public List<IndeferimentoRedeSimEntity> getDescIndeferimentoRedeSim() {
        return descricoes;
    }

}
