/*
 * Declares a save, a Long sequence and two reads of SolicitacaoAlvaraValidadeEntity, both keyed by
 * a SolicitacaoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositorySolicitacaoAlvaraValidade extends RepositoryDef {

    SolicitacaoAlvaraValidadeEntity saveOrUpdate(SolicitacaoAlvaraValidadeEntity solicitacaoValidade);

    List<SolicitacaoAlvaraValidadeEntity> retornaValidadeBySolicitacao(SolicitacaoAlvaraEntity solicitacao);

    /**
     * Returns a single entity, while retornaValidadeBySolicitacao returns a list for the same
     * argument type.
     */
    SolicitacaoAlvaraValidadeEntity carregarValidadeAnual(SolicitacaoAlvaraEntity solicitacao);

    Long getSequence();
}
