/*
 * Persists one Baixa RedeSim request: the caller passes the entity through the setter, then calls
 * execute, which gives it an id from the repository sequence when it lacks one and saves or
 * updates it. Prototype scope gives each lookup a fresh instance, so the entity held here is not
 * shared between callers.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSolicitacaoBaixaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoBaixaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoBaixaRedeSim;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarSolicitacaoBaixaRedeSim")
public class CommandSalvarSolicitacaoBaixaRedeSimImpl implements CommandSalvarSolicitacaoBaixaRedeSim {

    private SolicitacaoBaixaRedeSimEntity solicitacaoBaixaRedeSim;

    @Resource
    private RepositorySolicitacaoBaixaRedeSim repositorySolicitacaoBaixaRedeSim;

    public void execute() throws BaseException {
        // Only a null id draws a new sequence value; an existing id is kept, so one path covers
        // both insert and update.
        if (Objects.isNull(this.solicitacaoBaixaRedeSim.getId())) {
            this.solicitacaoBaixaRedeSim.setId(this.repositorySolicitacaoBaixaRedeSim.getSequence());
        }
        this.repositorySolicitacaoBaixaRedeSim.saveOrUpdate(this.solicitacaoBaixaRedeSim);
    }

    @Override
    public void setSolicitacaoBaixaRedeSim(SolicitacaoBaixaRedeSimEntity solicitacaoBaixaRedeSim) {
        this.solicitacaoBaixaRedeSim = solicitacaoBaixaRedeSim;
    }

    @Override
    public SolicitacaoBaixaRedeSimEntity getSolicitacaoBaixaRedeSim() {
        return this.solicitacaoBaixaRedeSim;
    }

}
