/*
 * Declares, over RepositoryDef, the operations for ExigenciaRedeSimEntity: full listing, lookups
 * by id, code and description, save, remove, a filtered query and a list of active records.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroExigenciaRedeSim;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryExigenciaRedeSim extends RepositoryDef {

    List<ExigenciaRedeSimEntity> findAll();

    ExigenciaRedeSimEntity load(Long id);

    List<ExigenciaRedeSimEntity> getDescricoes(String descricao);

    /**
     * Takes a Long named id yet is a separate method from load(Long), so the two lookups should
     * not be treated as interchangeable.
     */
    ExigenciaRedeSimEntity findByCodigo(Long id);

    ExigenciaRedeSimEntity saveOrUpdate(ExigenciaRedeSimEntity exigenciaRedeSimEntity);

    void remove(ExigenciaRedeSimEntity exigenciaRedeSimEntity);

    List<ExigenciaRedeSimEntity> carregarExigenciasRedeSim(FiltroExigenciaRedeSim filtro);

    List<ExigenciaRedeSimEntity> carregarExigenciasRedeSimAtivas();
}
