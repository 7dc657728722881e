/*
 * Fetches a SituacaoParcelaEntity by id, but only when its tipoSituacaoParcela has a given type
 * code. Both public finders pass a fixed code to one private query, which throws when nothing
 * matches.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.exception.common.EValueRequired;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.domain.aise.SituacaoParcelaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoParcela;
import br.com.ralronex.util.string.EloStringUtils;

import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class DaoSituacaoParcelaHibernate extends DaoHibernate<SituacaoParcelaEntity, Long> implements RepositorySituacaoParcela {
	/**
	 * Codes compared with tipoSituacaoParcela.tipo: "A" for the open-lookup method and "B" for the
	 * settled one.
	 */
	private static final String PARCELA_ABERTA = "A";
	private static final String PARCELA_BAIXADA = "B";
	private static final long serialVersionUID = 1L;

	public DaoSituacaoParcelaHibernate() {
		super(SituacaoParcelaEntity.class);
		
	}

	@Override
	public SituacaoParcelaEntity findSituacaoParcelaAbertaPorId(Long id) throws BaseException {
		return findSituacaoParcelaByIdByTipo(id, PARCELA_ABERTA);
	}

	private SituacaoParcelaEntity findSituacaoParcelaByIdByTipo(Long id, String tipo) throws BaseException {
		// An inner join, so a situacao with no tipoSituacaoParcela never matches.
		DetachedCriteria criteria = DetachedCriteria.forClass(SituacaoParcelaEntity.class).createAlias("tipoSituacaoParcela", "tipo", CriteriaSpecification.INNER_JOIN);
		criteria.add(Restrictions.eq("tipo.tipo", tipo));
		criteria.add(Restrictions.eq("id", id));

		SituacaoParcelaEntity situacaoParcelaEntity = findByCriteriaUnique(criteria);

		// A missing row, or an id whose type differs from the requested code, raises
		// EValueRequired with the id in the message. Callers therefore never receive null.
		if (situacaoParcelaEntity == null) {
			throw new EValueRequired(EloStringUtils.build("Situação da parcela não encontrado. Id situação parcela ", id));
		}
		return situacaoParcelaEntity;
	}

	@Override
	public SituacaoParcelaEntity findSituacaoParcelaBaixadaPorId(Long id) throws BaseException {
		return 	findSituacaoParcelaByIdByTipo(id, PARCELA_BAIXADA);

	}

}
