package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoCapitalSocialEntity;

import java.util.List;

/**
 * Repository Tipo Capital Social
 *
 */
public interface RepositoryTipoCapitalSocial extends RepositoryDef {

    /**
     * Retorna Lista com todos os Tipos de Capital Social
     *
     * @return List<TipoCapitalSocialEntity>
     */
    List<TipoCapitalSocialEntity> findAll();
    
    /**
     * Retorna Tipo de Capital Social pelo ID
     *
     * @param id
     * @return TipoCapitalSocialEntity
     */
    TipoCapitalSocialEntity findById(Long id);
    
}
