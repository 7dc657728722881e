/*
 * Reads the history entries held in HistoricoExigenciaRedeSimEntity for RedeSim requests and
 * supplies ids for new entries. Each query builds a DetachedCriteria on that entity and runs it
 * through the inherited findByCriteria. New ids come from the ALVARAONLINE module sequence named
 * historicoexigenciaredesim.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoHistoricoExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoExigenciaRedeSim;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryHistoricoExigenciaRedeSim")
public class DaoHistoricoExigenciaRedeSimHibernate extends DaoSequenciaHibernate<HistoricoExigenciaRedeSimEntity, Long> implements DaoHistoricoExigenciaRedeSim, RepositoryHistoricoExigenciaRedeSim {
    private static final long serialVersionUID = 1L;


    public DaoHistoricoExigenciaRedeSimHibernate() {
        super(HistoricoExigenciaRedeSimEntity.class);
    }

    /**
     * Returns the history of one request, newest dataAndamento first. It filters on the id of the
     * linked solicitacaoRedeSim association, so no explicit join alias is needed.
     */
    @Override
    public List<HistoricoExigenciaRedeSimEntity> findBySolicitacaoId(final Long id) {
        DetachedCriteria criteria = DetachedCriteria.forClass(HistoricoExigenciaRedeSimEntity.class);
        criteria.add(Restrictions.eq("solicitacaoRedeSim.id", id));
        criteria.addOrder(Order.desc("dataAndamento"));

        return findByCriteria(criteria);
    }

    /**
     * Returns true when at least one history row has the given situacao and belongs to a request
     * with this protocolo whose tipo is the SOLICITACAO sigla. Entries under other request types
     * do not count.
     */
    @Override
    public boolean existsSolicitacaoRedeSimAndSituacao(final String protocolo, final SituacaoConsultaPreviaRedeSimEnum situacao) {
        final DetachedCriteria criteria = DetachedCriteria.forClass(HistoricoExigenciaRedeSimEntity.class);
        criteria.createAlias("solicitacaoRedeSim", "solicitacao");

        criteria.add(Restrictions.eq("solicitacao.protocolo", protocolo));
        // The enums are stored by their sigla, so the comparisons use getSigla rather than the
        // enum value itself.
        criteria.add(Restrictions.eq("situacao", situacao.getSigla()));
        criteria.add(Restrictions.eq("solicitacao.tipo", TipoSolicitacaoRedeSimEnum.SOLICITACAO.getSigla()));

        return !EloListUtils.safeIsEmpty(findByCriteria(criteria));
    }

    @Override
    public Long getSequence() {
        return super.getSequence(Modulo.ALVARAONLINE, "historicoexigenciaredesim");
    }
}
