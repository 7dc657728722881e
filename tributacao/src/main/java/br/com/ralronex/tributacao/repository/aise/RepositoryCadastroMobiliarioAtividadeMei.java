/*
 * Pairs a getter for a Long sequence value with a query that lists the MEI activity entries of one
 * mobiliary register entity.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import java.util.List;

public interface RepositoryCadastroMobiliarioAtividadeMei extends RepositoryDef
{
	public Long getSequenceCadastroMobiliarioAtividadeMei();
	public List<CadastroMobiliarioAtividadeMeiEntity> pesquisaPorCadastroMobiliario(CadastroMobiliarioEntity cadastro);
}
