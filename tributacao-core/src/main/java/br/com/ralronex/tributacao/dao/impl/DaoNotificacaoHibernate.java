/*
 * DAO for NotificacaoEntity with Long keys that binds the entity class and relies entirely on
 * inherited DaoHibernate operations; it carries no @Repository annotation here.
 */
package br.com.ralronex.tributacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.NotificacaoEntity;
import br.com.ralronex.tributacao.repository.RepositoryNotificacao;

public class DaoNotificacaoHibernate extends DaoHibernate<NotificacaoEntity, Long> implements RepositoryNotificacao {

	private static final long serialVersionUID = -5488702903456385326L;
	
	public DaoNotificacaoHibernate() {
		super(NotificacaoEntity.class);
	}
	

}
