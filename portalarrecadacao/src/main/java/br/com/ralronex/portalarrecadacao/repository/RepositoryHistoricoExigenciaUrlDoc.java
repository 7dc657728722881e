/*
 * Declares, over RepositoryDef, a sequence value, save, and lookup by id for
 * HistoricoExigenciaUrlDocEntity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaUrlDocEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryHistoricoExigenciaUrlDoc extends RepositoryDef {

    Long getSequence();

    HistoricoExigenciaUrlDocEntity saveOrUpdate(HistoricoExigenciaUrlDocEntity historicoExigenciaUrlDocEntity);

    HistoricoExigenciaUrlDocEntity buscarExigenciaUrlPorId(Long id);

}
