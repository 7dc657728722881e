/*
 * Declares CidadeEntity lookups: by Long key, by state given as an entity or as an abbreviation,
 * by description, by IBGE code, active-only variants, full listings, and a paged search driven by
 * a filter map.
 */
package br.com.ralronex.tributacao.repository;

import br.com.ralronex.domain.Page;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.UnidadeFederacaoEntity;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.List;

public interface RepositoryCidade extends RepositoryDef {

	CidadeEntity load(Long codigo);

	List<CidadeEntity> findAll();

	List<CidadeEntity> findByUnidadeFederacao(UnidadeFederacaoEntity unidadeFederacao);

	/**
	 * Takes the state abbreviation and the city description as strings, while loadByCodigoIbge
	 * takes the IBGE code as a Long.
	 */
	CidadeEntity findByUFCidade(String uf, String cidade);

	/**
	 * Takes the abbreviation and a name together, both as plain strings.
	 */
	List<CidadeEntity> findCidadesByUF(String ufAbreviacao, String nome);

	List<CidadeEntity> findByDescricao(String cidade);

	List<CidadeEntity> findCidadesValidasByUnidadeFederacao(UnidadeFederacaoEntity uf);

	/**
	 * The filter map comes with a start index and a page size, and the result is wrapped in Page.
	 */
	Page<CidadeEntity> findCidadesByUFPaged(HashMapEloFilter filtro, Integer indiceInicial, Integer tamanhoPagina);

	List<CidadeEntity> findAllUnlimited();

	List<CidadeEntity> findAllCidadesAtivas();

	List<CidadeEntity> findByDescricaoEAtiva(String cidade);

	List<CidadeEntity> buscarCidadesAtivasPorUf(String uf, String descricao);

	/**
	 * comDigito is a Boolean wrapper, so callers can also pass null alongside the code.
	 */
	CidadeEntity loadByCodigoIbge(Long codigoIbge, Boolean comDigito);
}
