/*
 * Declares SeletorEntity lookups by module name: one entity for a module and selector pair, or a
 * list per module.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;

import java.util.List;

public interface RepositorySeletor extends RepositoryDef {

	SeletorEntity getSeletor(String modulo, String seletor);

	List<SeletorEntity> getSeletorByModulo(String nomeModulo);
	
}
