/*
 * Looks up single history URL document records by id and supplies ids for new ones. Both go
 * through the inherited DaoSequenciaHibernate helpers, and ids come from the ALVARAONLINE sequence
 * named historicoexigenciaurldoc.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaUrlDocEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoExigenciaUrlDoc;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryHistoricoExigenciaUrlDoc")
public class DaoHistoricoExigenciaUrlDocHibernate extends DaoSequenciaHibernate<HistoricoExigenciaUrlDocEntity, Long> implements RepositoryHistoricoExigenciaUrlDoc {

    private static final long serialVersionUID = 1L;

    @Override
    public Long getSequence() {
        return super.getSequence(Modulo.ALVARAONLINE, "historicoexigenciaurldoc");
    }

    /**
     * Filters on the primary key id and returns the single entity that findByCriteriaUnique
     * yields, not a list.
     */
    @Override
    public HistoricoExigenciaUrlDocEntity buscarExigenciaUrlPorId(final Long idHistoricoExigenciaUrlDoc) {
        DetachedCriteria criteria = DetachedCriteria.forClass(HistoricoExigenciaUrlDocEntity.class);
        criteria.add(Restrictions.eq("id", idHistoricoExigenciaUrlDoc));
        return findByCriteriaUnique(criteria);
    }

}
