/*
 * Declares a Long sequence, a save, a flush and a list read of SolicitacaoAlvaraDebitoEntity. The
 * list read is keyed by a Long idSolicitacao rather than by a SolicitacaoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDebitoEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositorySolicitacaoAlvaraDebito extends RepositoryDef {

    Long getSequence();

    SolicitacaoAlvaraDebitoEntity saveOrUpdate(SolicitacaoAlvaraDebitoEntity solicitacaoDebito);

    void flush();

    List<SolicitacaoAlvaraDebitoEntity> getDebitoBySolicitacao(Long idSolicitacao);


}
