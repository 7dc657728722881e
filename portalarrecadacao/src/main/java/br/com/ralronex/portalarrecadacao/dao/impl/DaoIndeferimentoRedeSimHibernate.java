/*
 * Queries the IndeferimentoRedeSimEntity catalogue: a filtered listing, the active entries, a
 * code-existence check and a description search for typed text. Both description filters split the
 * input on single spaces and add one case-insensitive substring match per word. These matches are
 * ANDed, so every word must appear somewhere in descricao, in any order.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroIndeferimentoRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryIndeferimentoRedeSim;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryIndeferimentoRedeSim")
public class DaoIndeferimentoRedeSimHibernate extends DaoSequenciaHibernate<IndeferimentoRedeSimEntity, Long>
        implements RepositoryIndeferimentoRedeSim {

    private static final long serialVersionUID = 1L;

    public DaoIndeferimentoRedeSimHibernate() {
        super(IndeferimentoRedeSimEntity.class);
    }

    @Override
    public List<IndeferimentoRedeSimEntity> carregarListaMotivosIndeferimentoRedeSim(
            FiltroIndeferimentoRedeSim filtro) {
        final DetachedCriteria criteria = DetachedCriteria.forClass(IndeferimentoRedeSimEntity.class);
        // Each filter field is optional: a null code or empty text leaves that field unrestricted.
        if (filtro.getCodigo() != null) {
            criteria.add(Restrictions.eq("codigo", filtro.getCodigo()));
        }
        if (!EloStringUtils.isEmpty(filtro.getDescricao())) {
            // Example: "taxa pendente" becomes ilike '%taxa%' and ilike '%pendente%'. Two
            // consecutive spaces produce an empty token, whose pattern matches any non-null
            // description.
            for (String param : filtro.getDescricao().split(" ")) {
                criteria.add(Restrictions.ilike("descricao", param, MatchMode.ANYWHERE));
            }
        }

        if (!EloStringUtils.isEmpty(filtro.getSituacao())) {
            // situacao is compared directly with the stored ativo flag, the same column that
            // carregaIndeferimentosAtivos checks against SimNaoEnum.SIM's short text.
            criteria.add(Restrictions.eq("ativo", filtro.getSituacao()));
        }

        criteria.addOrder(Order.asc("codigo"));

        return findByCriteria(criteria);
    }

    @Override
    public List<IndeferimentoRedeSimEntity> carregaIndeferimentosAtivos() {
        final DetachedCriteria criteria = DetachedCriteria.forClass(IndeferimentoRedeSimEntity.class);
        criteria.add(Restrictions.eq("ativo", SimNaoEnum.SIM.getShortText()));

        return findByCriteria(criteria);
    }

    /**
     * Returns true when any row already uses this code, whatever its other fields. Only getCodigo
     * of the argument is read.
     */
    @Override
    public Boolean existeCodigoIndeferimento(IndeferimentoRedeSimEntity motivoIndeferimento) {
        final DetachedCriteria criteria = DetachedCriteria.forClass(IndeferimentoRedeSimEntity.class);
        criteria.add(Restrictions.eq("codigo", motivoIndeferimento.getCodigo()));
        return !EloListUtils.safeIsEmpty(findByCriteria(criteria));
    }

    @Override
    public List<IndeferimentoRedeSimEntity> getDescricoes(String query) {
        // Unlike the listing filter, this search covers only active entries, sorts them by codigo
        // and passes 0 and 15 to findByCriteria along with the criteria.
        final String[] params = query.split(" ");
        
        final DetachedCriteria criteria = DetachedCriteria.forClass(IndeferimentoRedeSimEntity.class);
        criteria.add(Restrictions.eq("ativo", SimNaoEnum.SIM.getShortText()));
        for (String param : params) {
            criteria.add(Restrictions.ilike("descricao", param, MatchMode.ANYWHERE));
        }
        criteria.addOrder(Order.asc("codigo"));
        return findByCriteria(criteria, 0, 15);
    }

}
