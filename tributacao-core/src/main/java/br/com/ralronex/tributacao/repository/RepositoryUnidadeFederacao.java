/*
 * Declares UnidadeFederacaoEntity lookups: loading by the composite UnidadeFederacaoPK, plain and
 * unlimited listings, and a listing matched by a country code given as a Long.
 */
package br.com.ralronex.tributacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.UnidadeFederacaoEntity;
import br.com.ralronex.tributacao.domain.UnidadeFederacaoPK;

import java.util.List;

public interface RepositoryUnidadeFederacao extends RepositoryDef {

	UnidadeFederacaoEntity load(UnidadeFederacaoPK unidadeFederacaoPK);

	List<UnidadeFederacaoEntity> findAll();

	List<UnidadeFederacaoEntity> findAllUnlimited();

	List<UnidadeFederacaoEntity> findByCodigoPais(Long codigoPais);
}
