/*
 * Marker type that adds no methods; everything it offers comes from RepositoryDef.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryAgencia extends RepositoryDef {

}
