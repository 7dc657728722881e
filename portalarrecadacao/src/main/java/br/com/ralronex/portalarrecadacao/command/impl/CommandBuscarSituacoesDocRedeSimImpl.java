/*
 * Fetches RedeSim document situations from the document-situation service, narrowed by a
 * laudo-situation filter. The caller sets the filter, runs execute and then reads the list.
 * Prototype scope gives each lookup its own instance, so one caller's filter and result are not
 * seen by another.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarSituacoesDocRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SituacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroSituacaoDocumentoPorSituacaoLaudo;
import br.com.ralronex.portalarrecadacao.service.SrvSituacaoDocRedeSim;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * @see CommandBuscarSituacoesDocRedeSim
 */
@EloCommand("commandBuscarSituacoesDocRedeSim")
@Scope("prototype")
@SuppressWarnings("unused")
public class CommandBuscarSituacoesDocRedeSimImpl implements CommandBuscarSituacoesDocRedeSim{

    public void execute() throws BaseException {
        // The filter is forwarded as stored, with no null check here, so a filter that was never
        // set reaches the service as null; each run replaces the previous list.
        this.situacoesDoc = srvSituacaoDocRedeSim.buscarSituacoesDocRedeSim(filtro);
    }

    @Override
    public void setFiltro(FiltroSituacaoDocumentoPorSituacaoLaudo filtro) {
        this.filtro = filtro;
    }

    @Override
    public List<SituacaoDocRedeSimEntity> getSituacoesDoc() {
        // Returns null before execute has run.
        return this.situacoesDoc;
    }

    /**
     * Filtro para busca das situacoes
     */
    private FiltroSituacaoDocumentoPorSituacaoLaudo filtro;

    /**
     * Resultado da consulta das situacoes de documento
     */
    private List<SituacaoDocRedeSimEntity> situacoesDoc;

    /**
     * @see SrvSituacaoDocRedeSim
     */
    @Resource
    private SrvSituacaoDocRedeSim srvSituacaoDocRedeSim;

}
