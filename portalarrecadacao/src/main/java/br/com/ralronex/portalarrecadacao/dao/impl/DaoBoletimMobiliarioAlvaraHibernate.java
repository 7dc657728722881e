/*
 * Reads BoletimMobiliarioAlvara rows for a given TipoInscricaoAlvara: all of them, only those with
 * a resposta, or only those without one. The three methods share one HQL shape and a named
 * tipoInscricaoAlvara parameter bound to the entity, and differ only in the resposta condition.
 * The results of the "ComResposta" and "SemResposta" queries together make up the full list. This
 * class extends DaoHibernate, whereas the other DAOs here extend DaoSequenciaHibernate.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.portalarrecadacao.domain.BoletimMobiliarioAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryBoletimMobiliarioAlvara;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.util.sql.EloSqlUtils;

import java.util.List;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository("repositoryBoletimMobiliarioAlvara")
public class DaoBoletimMobiliarioAlvaraHibernate extends DaoHibernate<BoletimMobiliarioAlvaraEntity, Long> implements RepositoryBoletimMobiliarioAlvara {

	private static final long serialVersionUID = 1L;

	public DaoBoletimMobiliarioAlvaraHibernate() {
		super(BoletimMobiliarioAlvaraEntity.class);
	}
	
	@Override
	public List<BoletimMobiliarioAlvaraEntity> recuperarBoletimMobiliarioAlvara(TipoInscricaoAlvaraEntity tipoInscricaoAlvara) {
		StringBuilder hql = new StringBuilder();

		hql.append("select bma from BoletimMobiliarioAlvara bma ");
		hql.append("where bma.tipoInscricaoAlvara = :tipoInscricaoAlvara");
		
		Query query = EloSqlUtils.createQuery(hql.toString());
		// Binding the entity makes Hibernate compare by its identifier. A null argument produces
		// an "= null" comparison, which matches no row.
		query.setParameter("tipoInscricaoAlvara", tipoInscricaoAlvara);

		return query.list();
	}

	@Override
	public List<BoletimMobiliarioAlvaraEntity> recuperarBoletinsMobiliarioAlvaraComResposta(TipoInscricaoAlvaraEntity tipoInscricaoAlvara) {
		StringBuilder hql = new StringBuilder();

		hql.append("select bma from BoletimMobiliarioAlvara bma ");
		hql.append("where bma.tipoInscricaoAlvara = :tipoInscricaoAlvara");
		// Rows whose resposta is null are left out here and are returned only by the "SemResposta"
		// query below.
		hql.append(" and bma.resposta is not null");
		
		Query query = EloSqlUtils.createQuery(hql.toString());
		query.setParameter("tipoInscricaoAlvara", tipoInscricaoAlvara);

		return query.list();
	}

	@Override
	public List<BoletimMobiliarioAlvaraEntity> recuperarBoletinsMobiliarioAlvaraSemResposta(TipoInscricaoAlvaraEntity tipoInscricaoAlvara) {
		StringBuilder hql = new StringBuilder();

		hql.append("select bma from BoletimMobiliarioAlvara bma ");
		hql.append("where bma.tipoInscricaoAlvara = :tipoInscricaoAlvara");
		hql.append(" and bma.resposta is null");
		
		Query query = EloSqlUtils.createQuery(hql.toString());
		query.setParameter("tipoInscricaoAlvara", tipoInscricaoAlvara);

		return query.list();
	}

}
