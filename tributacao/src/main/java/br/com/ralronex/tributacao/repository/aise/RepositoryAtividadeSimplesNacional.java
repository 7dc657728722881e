/*
 * Repository contract for AtividadeSimplesNacionalEntity: load one record by id, or call
 * findAllUnlimited for the whole list.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.AtividadeSimplesNacionalEntity;

import java.util.List;

public interface RepositoryAtividadeSimplesNacional extends RepositoryDef {

	public AtividadeSimplesNacionalEntity load(Long id);
	public List<AtividadeSimplesNacionalEntity> findAllUnlimited();

}
