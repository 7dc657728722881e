/*
 * Declares persistence for movimentacao records: single and batch save-or-update, id generation,
 * an unlimited list and flush.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.MovimentacaoEntity;

import java.util.List;

public interface RepositoryMovimentacao extends RepositoryDef {

    public MovimentacaoEntity saveOrUpdate(final MovimentacaoEntity movimentacao);
    
    /**
     * Exercicio comes first and entidade second. Both are Long, so a swapped call still compiles.
     */
    public Long geraIdMovimentacao(Long exercicio, Long entidade);

    /**
     * Batch overload of saveOrUpdate that returns a list of entities.
     */
    public List<MovimentacaoEntity> saveOrUpdate(List<MovimentacaoEntity> movimentacoes);

    public List<MovimentacaoEntity> findAllUnlimited();

    public void flush();
}
