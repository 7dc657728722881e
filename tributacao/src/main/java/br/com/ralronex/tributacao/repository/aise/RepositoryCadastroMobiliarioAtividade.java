/*
 * Declares refresh, save-or-update and removal for activity entries of a mobiliary register;
 * remove returns nothing, while the other two return an entity.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeEntity;

public interface RepositoryCadastroMobiliarioAtividade extends RepositoryDef
{
	CadastroMobiliarioAtividadeEntity refresh(CadastroMobiliarioAtividadeEntity atividade);
	CadastroMobiliarioAtividadeEntity saveOrUpdate(CadastroMobiliarioAtividadeEntity atividade);
	void remove(CadastroMobiliarioAtividadeEntity atividade);
}
