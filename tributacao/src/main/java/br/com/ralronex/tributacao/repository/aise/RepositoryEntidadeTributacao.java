/*
 * Declares reads of EntidadeTributacaoEntity by composite key, first row, full list, and an
 * overloaded getExercicioAtual.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoPK;

import java.util.List;

public interface RepositoryEntidadeTributacao extends RepositoryDef {

    /**
     * Overload of getExercicioAtual: this form takes entidade and exercicio, while the form below
     * takes only a year.
     */
    public EntidadeTributacaoEntity getExercicioAtual(Long entidade, Long exercicio);

    public List<EntidadeTributacaoEntity> findAll();

    public EntidadeTributacaoEntity loadFirst();

    public EntidadeTributacaoEntity load(EntidadeTributacaoPK entidadeTributacaoPK);

    public EntidadeTributacaoEntity getExercicioAtual(Long anoAtual);

}
