/*
 * Declares a load by Long code and a full list of the reasons for logical exclusion.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.MotivoExclusaoLogicaEntity;

import java.util.List;

public interface RepositoryMotivoExclusaoLogica extends RepositoryDef {
    public MotivoExclusaoLogicaEntity load(Long codigoMotivoExclusaoLogica);

    public List<MotivoExclusaoLogicaEntity> findAll();
}
