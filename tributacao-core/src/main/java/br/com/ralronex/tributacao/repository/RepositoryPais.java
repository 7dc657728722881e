/*
 * Declares PaisEntity lookups by Long key, by Bacen code or acronym given as strings, full
 * listings, and a list search by a country string.
 */
package br.com.ralronex.tributacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.PaisEntity;

import java.util.List;

public interface RepositoryPais extends RepositoryDef {

	PaisEntity load(Long codigo);

	List<PaisEntity> findAll();

	PaisEntity loadByCodigoBacen(String codigoBacen);

	PaisEntity loadBySigla(String sigla);
	
	List<PaisEntity> findAllWithBacen();

	List<PaisEntity> carregaListaPais(String pais);
}
