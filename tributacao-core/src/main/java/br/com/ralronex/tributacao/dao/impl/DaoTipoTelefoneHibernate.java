/*
 * Hibernate DAO for phone types, registered as repositoryTipoTelefone; it adds nothing beyond the
 * inherited operations, bound to TipoTelefoneEntity with a Long key by the constructor.
 */
package br.com.ralronex.tributacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.TipoTelefoneEntity;
import br.com.ralronex.tributacao.repository.RepositoryTipoTelefone;

import org.springframework.stereotype.Repository;

@Repository("repositoryTipoTelefone")
public class DaoTipoTelefoneHibernate extends DaoHibernate<TipoTelefoneEntity, Long> implements
        RepositoryTipoTelefone {
    private static final long serialVersionUID = 1L;

    public DaoTipoTelefoneHibernate() {
        super(TipoTelefoneEntity.class);
    }

}
