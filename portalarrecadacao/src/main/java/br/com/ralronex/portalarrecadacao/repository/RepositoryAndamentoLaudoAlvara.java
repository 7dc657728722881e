/*
 * Persistence contract for AndamentoLaudoAlvaraEntity: a list per Long laudo id, saveOrUpdate,
 * findAll, and two Long sequence getters.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryAndamentoLaudoAlvara extends RepositoryDef {

    List<AndamentoLaudoAlvaraEntity> getListaAndamentoLaudoAlvaraPorLaudo(Long laudo);

    AndamentoLaudoAlvaraEntity saveOrUpdate(AndamentoLaudoAlvaraEntity andamentoLaudoAlvara);

    Long getSequence();
    
    /**
     * A second sequence getter, separate from getSequence.
     */
    Long getSequenceProcessoFiscalizacao();
    
    List<AndamentoLaudoAlvaraEntity> findAll();
}
