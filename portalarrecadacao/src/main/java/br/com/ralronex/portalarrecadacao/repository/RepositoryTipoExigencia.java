/*
 * Declares persistence operations for TipoExigenciaEntity: a full listing, a search by a
 * description string, a listing of active types, removal, a saveOrUpdate that returns an entity,
 * and a Long from getSequence.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryTipoExigencia extends RepositoryDef {

	public List<TipoExigenciaEntity> findAll();

	public List<TipoExigenciaEntity> consultarPorDescricao(String descricao);

	public List<TipoExigenciaEntity> carregarTiposExigenciaAtivos();

	public void remove(TipoExigenciaEntity tipoExigencia);

	public TipoExigenciaEntity saveOrUpdate(TipoExigenciaEntity tipoExigencia);
	
	public Long getSequence();

}
