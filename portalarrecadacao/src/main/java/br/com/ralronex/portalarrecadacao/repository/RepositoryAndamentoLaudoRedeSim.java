/*
 * Persistence contract for AndamentoLaudoRedeSimEntity with only saveOrUpdate, which returns the
 * entity, and a Long sequence getter.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoRedeSimEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryAndamentoLaudoRedeSim extends RepositoryDef {

    AndamentoLaudoRedeSimEntity saveOrUpdate(AndamentoLaudoRedeSimEntity entity);

    Long getSequence();

}
