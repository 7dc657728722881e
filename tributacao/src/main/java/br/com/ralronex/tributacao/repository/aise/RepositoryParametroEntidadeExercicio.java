/*
 * Declares lookups of parameters per entidade and exercicio. They are selected by a
 * ParametroEntidadeExercicioEnum value, optionally narrowed by exercicio, entidade and Modulo,
 * plus a list of debt parameters for the laudo and alvara.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ParametroEntidadeExercicioEntity;
import br.com.ralronex.tributacao.domain.aise.ParametroEntidadeExercicioEntity.ParametroEntidadeExercicioEnum;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

public interface RepositoryParametroEntidadeExercicio extends RepositoryDef {
    /**
     * Entidade first, exercicio second. Both are Long, so a swapped call still
     * compiles.
     */
    public List<ParametroEntidadeExercicioEntity> getParametrosDebitoLaudoAlvara(Long entidade, Long exercicio);

    /**
     * Takes only the enum value, so any exercicio or entidade scoping is decided by the
     * implementation.
     */
    public ParametroEntidadeExercicioEntity busca(final ParametroEntidadeExercicioEnum parametro);

    /**
     * Exercicio comes before entidade here, the reverse of getParametrosDebitoLaudoAlvara. Both
     * are Long, so a swapped call compiles.
     */
    public ParametroEntidadeExercicioEntity busca(final ParametroEntidadeExercicioEnum parametro,
                                                  Long codigoExercicio, Long codigoEntidade);

    /**
     * Takes only the entidade besides the enum. It has no exercicio argument.
     */
    public ParametroEntidadeExercicioEntity busca(ParametroEntidadeExercicioEntity.ParametroEntidadeExercicioEnum parametro, Long codigoEntidade);
    
    /**
     * Same argument order as the three-argument busca, with a Modulo added at the end.
     */
    public ParametroEntidadeExercicioEntity busca(final ParametroEntidadeExercicioEnum parametro, Long codigoExercicio, Long codigoEntidade, final Modulo modulo);
}
