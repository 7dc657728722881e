/*
 * Declares one parameterless query that returns a list of TipoSegmentoEntity, named for the online
 * alvará flow.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoSegmentoEntity;

import java.util.List;

public interface RepositoryTipoSegmento extends RepositoryDef {

    public List<TipoSegmentoEntity> getListaTipoSegmentoAlvaraOnline();
}
