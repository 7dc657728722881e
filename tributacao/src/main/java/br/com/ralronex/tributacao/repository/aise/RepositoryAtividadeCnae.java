/*
 * Repository contract that adds a single query to RepositoryDef, returning the AtividadeCnaeEntity
 * list that belongs to a given CnaeEntity.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.AtividadeCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;

import java.util.List;

public interface RepositoryAtividadeCnae extends RepositoryDef{
	
    /**
     * Retornas as atividades de um CNAE
     * @param cnaeEntity
     * @return
     */
    public List<AtividadeCnaeEntity> carregarAtividadesByCnae(CnaeEntity cnaeEntity);
}
