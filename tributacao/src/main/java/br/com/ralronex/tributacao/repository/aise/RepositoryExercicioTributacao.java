/*
 * Declares a single load of ExercicioTributacaoEntity keyed by a Long exercicio.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ExercicioTributacaoEntity;

public interface RepositoryExercicioTributacao extends RepositoryDef {

    public ExercicioTributacaoEntity load(Long exercicio);

}
