/*
 * Declares a lookup of one mobiliary category by its Long id and a listing of the categories.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;

import java.util.List;

public interface RepositoryCategoriaMobiliario extends RepositoryDef {

	CategoriaMobiliarioEntity recuperarCategoriaMobiliario(Long id);
	List<CategoriaMobiliarioEntity> findAll();
}
