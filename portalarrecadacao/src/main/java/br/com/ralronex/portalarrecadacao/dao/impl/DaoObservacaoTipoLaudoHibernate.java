/*
 * Queries and numbers the observations attached to a report type. getObservacoesTipoLaudo builds
 * HQL for one report type, optionally narrowed by the exibirNoAlvara flag, and getObservacoes
 * builds criteria from whichever fields of a sample observation are filled. Ids come from the
 * observacaoTipoLaudo sequence of module ALVARAONLINE through the inherited getSequence.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoObservacaoTipoLaudo;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoTipoLaudo;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;
import java.util.Objects;

import org.hibernate.Query;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryObservacaoTipoLaudo")
public class DaoObservacaoTipoLaudoHibernate extends DaoSequenciaHibernate<ObservacaoTipoLaudoEntity, Long> implements
        DaoObservacaoTipoLaudo, RepositoryObservacaoTipoLaudo {

    private static final long serialVersionUID = 5097832292294964347L;
    /**
     * Value of exibirNoAlvara that means no filter on that field.
     */
    private final static String TODOS          = "T";

    public DaoObservacaoTipoLaudoHibernate() {
        super(ObservacaoTipoLaudoEntity.class);
    }

    @Override
    public List<ObservacaoTipoLaudoEntity> getObservacoesTipoLaudo(TipoLaudoEntity tipoLaudo, String exibirNoAlvara) {
        StringBuilder hql = new StringBuilder();
        hql.append("select o from ObservacaoTipoLaudo o ");
        hql.append(" where o.idTipoLaudo.idTipoLaudo = :tipoLaudo ");
        // This test must stay identical to the one guarding the parameter binding below, or the
        // query ends up with an unbound or unknown parameter. "T" or empty returns all
        // observations of the type; any other value returns only those with that exact flag.
        if (!EloStringUtils.isEmpty(exibirNoAlvara) && !TODOS.equals(exibirNoAlvara)) {
        	hql.append(" and o.exibirNoAlvara = :exibirNoAlvara  ");
        }
        // Ordering by id gives a stable order, oldest id first.
        hql.append(" order by o.id asc");
        // The query is created through EloSqlUtils rather than the inherited helpers; tipoLaudo
        // must be non-null or getIdTipoLaudo throws.
        final Query query = EloSqlUtils.createQuery(hql.toString());
        query.setParameter("tipoLaudo", tipoLaudo.getIdTipoLaudo());
        
        if (!EloStringUtils.isEmpty(exibirNoAlvara) && !TODOS.equals(exibirNoAlvara)) {
        	query.setParameter("exibirNoAlvara", exibirNoAlvara);
        }
        return query.list();
    }

    @Override
    public Long getSequence() {
        return super.getSequence(Modulo.ALVARAONLINE, "observacaoTipoLaudo");
    }

    @Override
    public List<ObservacaoTipoLaudoEntity> getObservacoes(final ObservacaoTipoLaudoEntity observacao) {
        final DetachedCriteria criteria = DetachedCriteria.forClass(ObservacaoTipoLaudoEntity.class);

        // With a sample, each filled field narrows the result: contains match ignoring case for
        // titulo and descricao, equality for the flag and the report type. A null sample returns
        // every row through findAll.
        if (Objects.nonNull(observacao)) {

            if (!EloStringUtils.isEmpty(observacao.getTitulo())) {
                criteria.add(Restrictions.ilike("titulo", observacao.getTitulo(), MatchMode.ANYWHERE));
            }

            if (!EloStringUtils.isEmpty(observacao.getDescricao())) {
                criteria.add(Restrictions.ilike("descricao", observacao.getDescricao(), MatchMode.ANYWHERE));
            }

            if (!EloStringUtils.isEmpty(observacao.getExibirNoAlvara())) {
                criteria.add(Restrictions.eq("exibirNoAlvara", observacao.getExibirNoAlvara()));
            }

            // Only the report type's id is compared, so the type object needs just its id filled.
            if (Objects.nonNull(observacao.getIdTipoLaudo())) {
                criteria.add(Restrictions.eq("idTipoLaudo.idTipoLaudo", observacao.getIdTipoLaudo().getIdTipoLaudo()));
            }

            return this.findByCriteria(criteria);
        }
        return findAll();
    }

}
