/*
 * Declares a single load of a module entity by its String code.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ModuloEntity;

public interface RepositoryModulo extends RepositoryDef {
    public ModuloEntity load(String codigoModulo);
}
