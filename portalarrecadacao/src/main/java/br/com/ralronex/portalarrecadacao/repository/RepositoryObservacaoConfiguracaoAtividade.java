/*
 * Declares, over RepositoryDef, the operations for ObservacaoConfiguracaoAtividadeEntity: full
 * listing, save, a sequence value, remove and search by description.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;

import java.util.List;

public interface RepositoryObservacaoConfiguracaoAtividade extends RepositoryDef {

    List<ObservacaoConfiguracaoAtividadeEntity> findAll();

    ObservacaoConfiguracaoAtividadeEntity saveOrUpdate(ObservacaoConfiguracaoAtividadeEntity observacaoEntity);

    Long getSequence();

    void remove(ObservacaoConfiguracaoAtividadeEntity obsConfigAtividade);

    /**
     * Returns a list, so a description may match several records or none.
     */
    List<ObservacaoConfiguracaoAtividadeEntity> pesquisaPorDescricao(String descricao);
}
