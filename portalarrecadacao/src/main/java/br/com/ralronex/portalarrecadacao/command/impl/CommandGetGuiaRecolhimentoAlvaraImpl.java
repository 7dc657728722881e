/*
 * Fetches the online alvará GuiaRecolhimentoEntity records for one EntidadeTributacaoEntity
 * through RepositoryGuiaRecolhimento. Callers set the entity, call execute, then read the list
 * through guiasRecolhimento.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetGuiaRecolhimentoAlvara;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaRecolhimento;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope keeps each caller's entity and guide list on a separate instance.
 */
@EloCommand(value = "commandGetGuiaRecolhimentoAlvara")
@Scope("prototype")
public class CommandGetGuiaRecolhimentoAlvaraImpl implements CommandGetGuiaRecolhimentoAlvara {

    @Resource
    private RepositoryGuiaRecolhimento repositoryGuiaRecolhimento;

    private List<GuiaRecolhimentoEntity> guias;

    /**
     * Set through setEntidadeTributacao before execute. The entity is stored by reference and
     * passed on unchanged.
     */
    private EntidadeTributacaoEntity entidadeTributacao;

    @Override
    public List<GuiaRecolhimentoEntity> guiasRecolhimento() {
        return guias;
    }

    @Override
    public void setEntidadeTributacao(EntidadeTributacaoEntity entidadeTributacao) {
        this.entidadeTributacao = entidadeTributacao;
    }

    public void execute() throws BaseException {
        // guiasRecolhimento returns null until this line has run. Running execute again replaces
        // the list with a fresh query result.
        guias = repositoryGuiaRecolhimento.getGuiasRecolhimentoAlvaraOnline(entidadeTributacao);
    }

}
