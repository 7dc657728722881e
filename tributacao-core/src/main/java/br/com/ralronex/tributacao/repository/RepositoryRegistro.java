/*
 * Declares loading the first RegistroEntity, saving one, and loading the last one for a given type
 * and client string.
 */
package br.com.ralronex.tributacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.RegistroEntity;

public interface RepositoryRegistro extends RepositoryDef {

	RegistroEntity loadFirst();

	RegistroEntity saveOrUpdate(RegistroEntity registroEntity);

	RegistroEntity loadLastRegistro(String tipo, String cliente);

}
