/*
 * Declares no methods of its own and inherits only the RepositoryDef contract.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryContensioso extends RepositoryDef
{
	
}
