/*
 * Declares persistence operations for SolicitacaoDispensaAmbientalEntity on top of RepositoryDef:
 * saving one record, a boolean lookup and listing all records.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDispensaAmbientalEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryDispensaLicencaAmbiental extends RepositoryDef {

    /**
     * Callers should keep the returned instance, since the signature does not promise the argument
     * is the one persisted.
     */
    SolicitacaoDispensaAmbientalEntity saveOrUpdate(SolicitacaoDispensaAmbientalEntity entity);

    /**
     * Returns a primitive boolean, not an entity. The argument is a
     * SolicitacaoDispensaAmbientalEntity.
     */
    boolean findBySolicitacaoAlvara(SolicitacaoDispensaAmbientalEntity solicitacaoDispensa);

    /**
     * Takes no filter; callers must handle an empty list.
     */
    List<SolicitacaoDispensaAmbientalEntity> findAll();

}
