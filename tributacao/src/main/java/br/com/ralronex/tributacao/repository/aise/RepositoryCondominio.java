/*
 * Declares only a load of a condominium entity by its composite CondominioPK key.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CondominioEntity;
import br.com.ralronex.tributacao.domain.aise.CondominioPK;

public interface RepositoryCondominio extends RepositoryDef
{
	CondominioEntity load(CondominioPK chave);
}
