/*
 * Registers a Spring repository for TipoSituacaoParcelaEntity keyed by Long. Its methods only pass
 * through to the inherited Hibernate DAO, with no extra filtering.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoSituacaoParcelaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoSituacaoParcela;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DaoTipoSituacaoParcelaHibernate extends DaoSequenciaHibernate<TipoSituacaoParcelaEntity, Long> implements RepositoryTipoSituacaoParcela<TipoSituacaoParcelaEntity, Long>{

	public DaoTipoSituacaoParcelaHibernate() {
		super(TipoSituacaoParcelaEntity.class);
	}

	@Override
	public TipoSituacaoParcelaEntity load(Long primaryKey) {

		return super.load(primaryKey);
	}

	/**
	 * Returns every row through the inherited call, which by its name applies no result limit.
	 */
	@Override
	public List<TipoSituacaoParcelaEntity> findAllUnlimited() {

		return super.findAllUnlimited();
	}

}
