/*
 * Declares a single no-argument lookup for the principal VinculoEntity; its signature declares
 * EEntityNotFound, which callers must be ready for.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.exception.common.EEntityNotFound;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.VinculoEntity;

public interface RepositoryVinculo extends RepositoryDef {

	/**
	 * Retorna o vinculo "Principal"
	 * 
	 * @return
	 * @throws EEntityNotFound 
	 */
	VinculoEntity getVinculoPrincipal() throws EEntityNotFound;

}
