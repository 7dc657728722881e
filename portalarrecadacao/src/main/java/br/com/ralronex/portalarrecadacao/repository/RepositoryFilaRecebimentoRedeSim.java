/*
 * Declares, over RepositoryDef, the operations for FilaRecebimentoRedeSimEntity: a sequence value,
 * save, flush, removal of a single entity, full listing and a paged query.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.domain.Page;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaFilaRecebimentoProcessRedeSim;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryFilaRecebimentoRedeSim extends RepositoryDef {

    Long getSequence();

    FilaRecebimentoRedeSimEntity saveOrUpdate(FilaRecebimentoRedeSimEntity entity);

    void flush();

    void remove(FilaRecebimentoRedeSimEntity registrosProcessadosOk);

    List<FilaRecebimentoRedeSimEntity> findAll();

    /**
     * Uses the same FiltroConsultaFilaRecebimentoProcessRedeSim filter type and boxed paging
     * parameters as the processed-queue repository's paged query.
     */
    Page<FilaRecebimentoRedeSimEntity> getRegistrosPaginados(FiltroConsultaFilaRecebimentoProcessRedeSim filtro, Integer pagina, Integer tamanhoPagina);
}
