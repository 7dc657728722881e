/*
 * Spring repository for movement details keyed by Long. It hands out new ids from a database
 * sequence and checks whether a debt-parcel revenue already has a detail of a given movement type.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaReceitaEntity;
import br.com.ralronex.tributacao.domain.aise.MovimentacaoDetalheEntity;
import br.com.ralronex.tributacao.domain.aise.TipoMovimentacaoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryMovimentacaoDetalhe;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.sql.Modulo;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class DaoMovimentacaoDetalheHibernate extends DaoHibernate<MovimentacaoDetalheEntity, Long> implements RepositoryMovimentacaoDetalhe {

	private static final long serialVersionUID = 1L;

	public DaoMovimentacaoDetalheHibernate() {
		super(MovimentacaoDetalheEntity.class);
	}

	@Override
	public Long geraIdMovimentacaoDetalheSequencia() {
		// Ids come from the IDMOVIMENTACAODETALHE sequence of the tributos module rather than from
		// the mapping, so callers fetch an id before saving.
		return EloSqlUtils.nextSequence(Modulo.TRIBUTOS, "IDMOVIMENTACAODETALHE");
	}

	@Override
	public Boolean possuiMovimentacaoDetalheByDebitoParcelaReceita(DebitoParcelaReceitaEntity debitoParcelaReceitaEntity, TipoMovimentacaoEntity tipoMovimentacaoEntity) {
		DetachedCriteria criteria = DetachedCriteria.forClass(MovimentacaoDetalheEntity.class)
			.add(Restrictions.eq("debitoParcelaReceita", debitoParcelaReceitaEntity))
			.add(Restrictions.eq("tipoMovimentacao", tipoMovimentacaoEntity));
		
		// Loads every matching detail just to test for emptiness, and returns true when one or
		// more match both the parcel and the movement type.
		return !findByCriteria(criteria).isEmpty();
	}
}
