/*
 * Declares no methods of its own; it only inherits what RepositoryDef declares.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryParecerista extends RepositoryDef {

}
