/*
 * Declares a Long sequence, a save and a filtered list search for SolicitacaoEncaminhadaEntity.
 * The search criteria are carried in a FiltroSolicitacaoEncaminhada object.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoEncaminhadaEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroSolicitacaoEncaminhada;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositorySolicitacaoEncaminhada extends RepositoryDef {
    Long getSequence();

    SolicitacaoEncaminhadaEntity saveOrUpdate(SolicitacaoEncaminhadaEntity solicitacaoEncaminhadaEntity);

    List<SolicitacaoEncaminhadaEntity> buscarSolicitacoes(FiltroSolicitacaoEncaminhada filtro);
}
