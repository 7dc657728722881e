/*
 * Declares, over RepositoryDef, the operations for FilaRecebimentoProcessadaRedeSimEntity rows:
 * save, an explicit flush, lookup by id, lookup by type and protocol, and a paged query driven by
 * a filter object.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.domain.Page;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaFilaRecebimentoProcessRedeSim;
import br.com.ralronex.portalarrecadacao.enumerator.TipoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryFilaRecebimentoProcessRedeSim extends RepositoryDef {

    FilaRecebimentoProcessadaRedeSimEntity saveOrUpdate(FilaRecebimentoProcessadaRedeSimEntity filaRecebimentoProcessadaRedeSimEntity);

    /**
     * Exposed separately from saveOrUpdate, so callers that need pending changes written before a
     * later step must call it themselves.
     */
    void flush();

    FilaRecebimentoProcessadaRedeSimEntity findById(Long id);

    /**
     * Returns a List, so a given type and protocol pair may match more than one row or none.
     */
    List<FilaRecebimentoProcessadaRedeSimEntity> findByTipoAndProtocolo(TipoFilaRecebimentoRedeSimEnum tipo, String protocoloPortalSim);

    /**
     * pagina is the number of records skipped and tamanhoPagina the page size. Both are boxed
     * Integers, so the signature admits null.
     */
    Page<FilaRecebimentoProcessadaRedeSimEntity> getRegistrosPaginados(FiltroConsultaFilaRecebimentoProcessRedeSim filtro, Integer pagina, Integer tamanhoPagina);
}
