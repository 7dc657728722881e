/*
 * Declares, over RepositoryDef, the operations for the FilaEnvioEmailSolicitacaoAlvaraEntity
 * queue. Entries are saved, listed in full or as those awaiting processing, and removed in
 * batches.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.FilaEnvioEmailSolicitacaoAlvaraEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.Collection;
import java.util.List;

public interface RepositoryFilaEnvioEmailSolicitacaoAlvara extends RepositoryDef {

    Long getSequence();

    FilaEnvioEmailSolicitacaoAlvaraEntity saveOrUpdate(FilaEnvioEmailSolicitacaoAlvaraEntity entity);

    /**
     * Takes a Collection, so a whole batch of entries is removed in one call, unlike the
     * single-entity remove methods of the other repositories.
     */
    void remove(Collection<FilaEnvioEmailSolicitacaoAlvaraEntity> registrosProcessadosOk);

    List<FilaEnvioEmailSolicitacaoAlvaraEntity> findAll();

    List<FilaEnvioEmailSolicitacaoAlvaraEntity> getAguardandoProcessamento();
}
