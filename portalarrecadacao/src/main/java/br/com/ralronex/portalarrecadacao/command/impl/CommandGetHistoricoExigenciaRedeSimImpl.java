/*
 * Loads the HistoricoExigenciaRedeSimEntity history entries that belong to one solicitação id.
 * Callers set the id, call execute, then read the list from getHistoricoRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetHistoricoExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoExigenciaRedeSim;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * With prototype scope, each caller gets its own id and history list.
 */
@Scope("prototype")
@EloCommand(value = "commandGetHistoricoExigenciaRedeSim")
public class CommandGetHistoricoExigenciaRedeSimImpl implements CommandGetHistoricoExigenciaRedeSim {

    /**
     * Set through setSolicitacaoId. It is the only input execute uses.
     */
    private Long solicitacaoId;
    private List<HistoricoExigenciaRedeSimEntity> historicoExigencias;
    
    @Resource
    private RepositoryHistoricoExigenciaRedeSim repositoryHistoricoExigenciaRedeSim;

    public void execute() throws BaseException {
        // The id is passed unchanged to findBySolicitacaoId. Calling execute again re-runs the
        // query and replaces the stored list.
        historicoExigencias = repositoryHistoricoExigenciaRedeSim.findBySolicitacaoId(solicitacaoId);
    }
    
    @Override
    public void setSolicitacaoId(Long id) {
        this.solicitacaoId = id;
    }

    @Override
    public List<HistoricoExigenciaRedeSimEntity> getHistoricoRedeSim() {
        return historicoExigencias;
    }
    
}
