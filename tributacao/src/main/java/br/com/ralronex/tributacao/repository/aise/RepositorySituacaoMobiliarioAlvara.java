/*
 * Declares storage of SituacaoMobiliarioAlvaraEntity: a search by description, a Long-keyed load
 * and a saveOrUpdate that hands back an entity.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;

import java.util.List;

/**
 * Repository Situação Mobiliário Alvará
 *
 */
public interface RepositorySituacaoMobiliarioAlvara extends RepositoryDef {

    /**
     * Takes the description as a String and returns a list, so more than one match can come back.
     */
    public List<SituacaoMobiliarioAlvaraEntity> findSituacaoMobiliarioAlvaraByDescricao(String descricao);

    public SituacaoMobiliarioAlvaraEntity saveOrUpdate(SituacaoMobiliarioAlvaraEntity situacaoMobiliarioAlvara);

    public SituacaoMobiliarioAlvaraEntity load(Long codigo);
}
