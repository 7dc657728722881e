/*
 * Declares, over RepositoryDef, only saving LaudoAlvaraDocumentoEntity and obtaining a sequence
 * value.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraDocumentoEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryLaudoAlvaraDocumento extends RepositoryDef {
    LaudoAlvaraDocumentoEntity saveOrUpdate(LaudoAlvaraDocumentoEntity e);

    Long getSequence();
}
