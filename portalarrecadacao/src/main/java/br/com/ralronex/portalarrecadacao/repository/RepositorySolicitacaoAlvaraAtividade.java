/*
 * Declares, on top of RepositoryDef, a save, a Long sequence and a list read of
 * SolicitacaoAlvaraAtividadeEntity keyed by a Long id.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositorySolicitacaoAlvaraAtividade extends RepositoryDef {

    SolicitacaoAlvaraAtividadeEntity saveOrUpdate(SolicitacaoAlvaraAtividadeEntity solicitacaoAtividade);

    Long getSequence();

    List<SolicitacaoAlvaraAtividadeEntity> carregaAtividadesBySolicitacao(Long id);
}
