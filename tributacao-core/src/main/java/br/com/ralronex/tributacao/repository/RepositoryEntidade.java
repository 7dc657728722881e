/*
 * Declares listing and loading entities through EntidadeInterface, and finding the main one, the
 * only method here that declares BaseException.
 */
package br.com.ralronex.tributacao.repository;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.EntidadeInterface;

import java.util.List;

public interface RepositoryEntidade extends RepositoryDef {

    List<EntidadeInterface> findAll();
    
    EntidadeInterface loadFirst();

	EntidadeInterface findEntidadePrincipal() throws BaseException;


}
