/*
 * Declares a single lookup that loads a NotificacaoEntity by Long key.
 */
package br.com.ralronex.tributacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.NotificacaoEntity;

public interface RepositoryNotificacao extends RepositoryDef {
	
	NotificacaoEntity load(Long codigo);

}
