/*
 * Mirrors the MEI activity repository for CBO entries: a Long sequence getter plus a query listing
 * the CBO entries of one mobiliary register.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import java.util.List;

public interface RepositoryCadastroMobiliarioCBO extends RepositoryDef
{
	public Long getSequenceCadastroMobiliarioCBO();
	public List<CadastroMobiliarioCboEntity> pesquisaPorCadastroMobiliario(CadastroMobiliarioEntity cadastro);
}
