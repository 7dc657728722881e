/*
 * Declares the contract for RestricaoAlvaraEntity: a save, Long sequences, list and single
 * lookups, boolean checks and a flush. Every lookup and check here takes raw Long ids rather than
 * entities.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryRestricaoAlvara extends RepositoryDef {

    RestricaoAlvaraEntity saveOrUpdate(RestricaoAlvaraEntity restricaoAlvara);

    Long getRestricao(Long entidade, Long exercicio);

    Long getSequence();

    List<RestricaoAlvaraEntity> carregaRestricaoPorSolicitacao(Long solicitacao);

    List<RestricaoAlvaraEntity> carregaRestricaoParaLiberacao(Long solicitacao);

    /**
     * This check and the two after it return primitive boolean, so callers always get true or
     * false and never null.
     */
    boolean possuiRestricaoDeResponsavelTecnicoBloqueante(Long solicitacao);

    boolean verificarLiberacaoSolicitacao(Long solicitacao);

    boolean verificarLiberacaoSolicitacaoByCadRestricao(Long idSolicitacao, Long idTipoRestricao);

    /**
     * Single-entity counterpart to verificarLiberacaoSolicitacaoByCadRestricao, taking the same
     * two Long ids in the same order.
     */
    RestricaoAlvaraEntity carregaRestricaoBySolicitacaoCadRestricao(Long idSolicitacao, Long idTipoRestricao);

    void flush();

}
