/*
 * Declares, over RepositoryDef, the operations for NaturezaSolicitacaoAlvaraEntity. These are
 * several listing variants, a single initial record, lookup by code, and saving either one entity
 * or a list.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryNaturezaSolicitacaoAlvara extends RepositoryDef {
    List<NaturezaSolicitacaoAlvaraEntity> findAll();
    List<NaturezaSolicitacaoAlvaraEntity> carregaNaturezas();
    List<NaturezaSolicitacaoAlvaraEntity> carregaTodasNaturezas();
    NaturezaSolicitacaoAlvaraEntity carregaNaturezaInicial();
    NaturezaSolicitacaoAlvaraEntity getNatureza(String codigo);
    NaturezaSolicitacaoAlvaraEntity saveOrUpdate(NaturezaSolicitacaoAlvaraEntity natureza);
    /**
     * Overloads saveOrUpdate for a whole list; callers should use the returned list rather than
     * the argument.
     */
    List<NaturezaSolicitacaoAlvaraEntity> saveOrUpdate(List<NaturezaSolicitacaoAlvaraEntity> natureza);
    /**
     * Separate from carregaNaturezaInicial, which returns the single record this list is named for
     * excluding.
     */
    List<NaturezaSolicitacaoAlvaraEntity> carregarTodasExcetoInicial();
}
