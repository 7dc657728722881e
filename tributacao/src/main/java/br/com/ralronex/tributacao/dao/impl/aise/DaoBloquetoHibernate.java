/*
 * Persists BloquetoEntity records keyed by BloquetoPK through the generic Hibernate DAO base,
 * serving as the RepositoryBloqueto implementation.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.BloquetoEntity;
import br.com.ralronex.tributacao.domain.aise.BloquetoPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryBloqueto;

public class DaoBloquetoHibernate extends DaoHibernate<BloquetoEntity, BloquetoPK> implements RepositoryBloqueto {

    private static final long serialVersionUID = -318122495602057000L;

    public DaoBloquetoHibernate() {
        // The entity class is passed explicitly because the generic type arguments are erased at
        // runtime.
        super(BloquetoEntity.class);
    }
}
