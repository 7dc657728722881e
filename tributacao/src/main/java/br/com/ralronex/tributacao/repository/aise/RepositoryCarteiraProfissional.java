/*
 * Declares one parameterless query that returns a list of professional card records.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CarteiraProfissionalEntity;

import java.util.List;

public interface RepositoryCarteiraProfissional extends RepositoryDef {

	List<CarteiraProfissionalEntity> getAllCarteirasProfissionais();
}
