/*
 * Gets the processing steps of a provisional alvara for a RedeSim solicitation through the
 * andamento service. The caller sets the solicitation, runs execute and reads the steps. The list
 * stays null until execute runs, and each run replaces it.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarTramitesAndamento;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvAndamentoAlvaraProvisorio;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * @see CommandBuscarTramitesAndamento
 */
@EloCommand("commandBuscarTramitesAndamento")
@Scope("prototype")
@SuppressWarnings("unused")
public class CommandBuscarTramitesAndamentoImpl implements CommandBuscarTramitesAndamento{

    public void execute() throws BaseException {
        // The solicitation is passed on as stored, with no null check, so execute depends on
        // setSolicitacaoRedeSim being called first.
        this.tramitesAndamento = srvAndamentoAlvaraProvisorio.buscarTramitesAlvara(this.solicitacaoRedeSim);
    }

    @Override
    public List<AndamentoAlvaraProvisorioEntity> getTramitesAndamento() {
        return this.tramitesAndamento;
    }

    @Override
    public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacao) {
        // The parameter named solicitacao is kept in solicitacaoRedeSim, the only input execute
        // reads.
        this.solicitacaoRedeSim = solicitacao;
    }

    /**
     * Solicitacao enviada para buscar os tramites da solicitacao
     */
    private SolicitacaoRedeSimEntity solicitacaoRedeSim;

    /**
     * Resultado consulta Tramites de andamento da solictacao
     */
    private List<AndamentoAlvaraProvisorioEntity> tramitesAndamento;

    /**
     * @see SrvAndamentoAlvaraProvisorio
     */
    @Resource
    private SrvAndamentoAlvaraProvisorio srvAndamentoAlvaraProvisorio;
}
