package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoRegistroMercantilEntity;

import java.util.List;

/**
 * Repository Tipo Registro Mercantil
 *
 */
public interface RepositoryTipoRegistroMercantil extends RepositoryDef {

    /**
     * Retorna um lista de tipo Registro Mercantil
     *
     * @return List<TipoRegistroMercantilEntity>
     */
    public List<TipoRegistroMercantilEntity> findAll();
}
