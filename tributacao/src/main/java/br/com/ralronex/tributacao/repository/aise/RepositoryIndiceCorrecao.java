/*
 * Unlike the other repositories here, it does not extend RepositoryDef; it declares a load by Long
 * id and a paged filter for IndiceCorrecaoEntity.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.domain.aise.IndiceCorrecaoEntity;
import br.com.ralronex.util.filter.HashMapEloFilter;

public interface RepositoryIndiceCorrecao {

    public IndiceCorrecaoEntity load(Long idIndice);

    public Page<IndiceCorrecaoEntity> filtrar(HashMapEloFilter filtro, Integer page, Integer max);
}
