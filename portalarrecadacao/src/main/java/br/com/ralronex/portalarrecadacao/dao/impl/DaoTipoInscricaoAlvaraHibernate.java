/*
 * Reads TipoInscricaoAlvaraEntity records and their guide rows through Hibernate criteria and one
 * HQL query. Lookup by sigla returns a single type, getMenus lists every type but one sigla in
 * sorted order, and getTipoInscricaoAtivo reaches the types through active
 * NaturezaSolicitacaoTipoInscricaoAlvara links. carregaTipoInscricaoAlvaraGuiaBySigla filters
 * guide rows by both sigla and exercicio.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoInscricaoAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraGuiaEntity;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 *
 * Classe DaoTipoInscricaoAlvaraHibernate implementa as operações de persistencia.
 */
@Repository("repositoryTipoInscricaoAlvara")
public class DaoTipoInscricaoAlvaraHibernate extends DaoSequenciaHibernate<TipoInscricaoAlvaraEntity, Long>
		implements RepositoryTipoInscricaoAlvara {

	private static final long serialVersionUID = 1L;

	public DaoTipoInscricaoAlvaraHibernate() {
		super(TipoInscricaoAlvaraEntity.class);
	}

	@Override
	public TipoInscricaoAlvaraEntity getTipoInscricaoBySigla(String sigla) {
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoInscricaoAlvaraEntity.class);
		criteria.add(Restrictions.eq("sigla", sigla));
		// The result is a single entity, so sigla is treated as a unique key.
		return findByCriteriaUnique(criteria);
	}

	@Override
	public List<TipoInscricaoAlvaraEntity> getMenus() {
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoInscricaoAlvaraEntity.class);
		// Every type except sigla MP is listed, sorted ascending by tipoInscricaoAlvara.
		criteria.add(Restrictions.ne("sigla", "MP"));
		criteria.addOrder(Order.asc("tipoInscricaoAlvara"));
		return findByCriteria(criteria);
	}

	@Override
	public List<TipoInscricaoAlvaraEntity> getTipoInscricaoAtivo() {
		// distinct keeps each type once even when several active links point to it; the single
		// positional parameter is bound to Boolean.TRUE below.
		String hql = "select distinct ti " + "   from NaturezaSolicitacaoTipoInscricaoAlvara nsti "
				+ " join nsti.tipoInscricao ti " + " where nsti.ativo = ? ";

		return findAnyByHql(hql, new Object[] { Boolean.TRUE });
	}

	@Override
	public TipoInscricaoAlvaraGuiaEntity carregaTipoInscricaoAlvaraGuiaBySigla(String sigla, Long exercicio) {
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoInscricaoAlvaraGuiaEntity.class);
		// The alias is needed to filter on the sigla of the linked type, while the exercicio path
		// walks through the composite ids of guiaRecolhimento.
		criteria.createAlias("idTipoInscricaoAlvara", "tipoInscricaoAlvara");
		criteria.add(Restrictions.eq("tipoInscricaoAlvara.sigla", sigla));
		criteria.add(Restrictions.eq("guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio", exercicio));
		
		// TipoInscricaoAlvaraGuiaEntity is not this DAO's entity type, so the result of
		// findByCriteriaUniqueAny has to be cast.
		return (TipoInscricaoAlvaraGuiaEntity) findByCriteriaUniqueAny(criteria);
	}

}
