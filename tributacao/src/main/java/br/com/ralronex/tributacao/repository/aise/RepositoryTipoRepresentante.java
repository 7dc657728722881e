/*
 * Declares read-only lookups for representative types, either listing every entry or fetching one
 * by its Long code.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoRepresentanteEntity;

import java.util.List;

/**
 * Repository Tipo Representante
 *
 */
public interface RepositoryTipoRepresentante extends RepositoryDef {
    
    /**
     * Takes no filter or page arguments, so the whole set comes back in one list.
     */
    public List<TipoRepresentanteEntity> findAll();
    
    public TipoRepresentanteEntity findById(Long codigo);
}
