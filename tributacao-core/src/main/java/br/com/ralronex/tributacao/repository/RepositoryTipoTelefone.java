/*
 * Declares loading one TipoTelefoneEntity by Long key and listing all of them.
 */
package br.com.ralronex.tributacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.TipoTelefoneEntity;

import java.util.List;

public interface RepositoryTipoTelefone extends RepositoryDef {

	TipoTelefoneEntity load(Long codigo);

	List<TipoTelefoneEntity> findAll();
}
