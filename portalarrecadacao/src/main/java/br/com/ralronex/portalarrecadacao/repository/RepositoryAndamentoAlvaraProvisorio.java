/*
 * Persistence contract on top of RepositoryDef for AndamentoAlvaraProvisorioEntity. It covers load
 * by Long id, save and saveOrUpdate returning the entity, a filtered search with
 * FiltroAlvaraProvisorioRedeSim, and two queries keyed by a SolicitacaoRedeSimEntity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroAlvaraProvisorioRedeSim;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryAndamentoAlvaraProvisorio extends RepositoryDef {

    AndamentoAlvaraProvisorioEntity load(Long id);

    AndamentoAlvaraProvisorioEntity save(AndamentoAlvaraProvisorioEntity entity);

    AndamentoAlvaraProvisorioEntity saveOrUpdate(AndamentoAlvaraProvisorioEntity entity);

    List<AndamentoAlvaraProvisorioEntity> pesquisarAlvarasProvisorio(FiltroAlvaraProvisorioRedeSim filtro);

    List<AndamentoAlvaraProvisorioEntity> buscarTramitesAlvara(SolicitacaoRedeSimEntity redesim);

    /**
     * Returns one entity for the solicitação, whereas buscarTramitesAlvara returns a list.
     */
    AndamentoAlvaraProvisorioEntity carregarUltimoAndamentoAlvaraProvisorio(SolicitacaoRedeSimEntity redesim);

}
