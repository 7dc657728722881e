/*
 * Declares, over RepositoryDef, the operations for HistoricoExigenciaRedeSimEntity: full listing,
 * listing by solicitation id, a sequence value, save, and an existence check by protocol and
 * situation.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryHistoricoExigenciaRedeSim extends RepositoryDef {

    List<HistoricoExigenciaRedeSimEntity> findAll();

    List<HistoricoExigenciaRedeSimEntity> findBySolicitacaoId(Long solicitacaoId);

    Long getSequence();

    HistoricoExigenciaRedeSimEntity saveOrUpdate(HistoricoExigenciaRedeSimEntity historicoExigenciaRedeSimEntity);

    /**
     * Keyed by the protocol string and a SituacaoConsultaPreviaRedeSimEnum value rather than by
     * the solicitation id used in findBySolicitacaoId.
     */
    boolean existsSolicitacaoRedeSimAndSituacao(String protocoloPortalSim, SituacaoConsultaPreviaRedeSimEnum situacao);
}
