/*
 * Declares, on top of RepositoryDef, a save, a Long sequence, a flush and a load by Long id for
 * SolicitacaoBaixaRedeSimEntity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoBaixaRedeSimEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositorySolicitacaoBaixaRedeSim extends RepositoryDef {

    SolicitacaoBaixaRedeSimEntity saveOrUpdate(SolicitacaoBaixaRedeSimEntity solicitacaoBaixa);

    Long getSequence();

    void flush();

    SolicitacaoBaixaRedeSimEntity load(Long id);
}
