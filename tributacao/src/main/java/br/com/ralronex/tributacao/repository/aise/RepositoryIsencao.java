/*
 * Declares a single load of IsencaoEntity by Long id.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.IsencaoEntity;

public interface RepositoryIsencao extends RepositoryDef {

    public IsencaoEntity load(Long id);

}
