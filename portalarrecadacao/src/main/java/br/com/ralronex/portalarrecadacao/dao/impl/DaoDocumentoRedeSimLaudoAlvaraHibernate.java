/*
 * Maps RedeSim document types to laudo types for the ALVARAONLINE module. getTipoLaudo turns one
 * document code into its laudo type, or raises LaudoNaoEncontradoException when none is found.
 * buscaDocumentosRedeSimLaudo builds a query from optional filters and lists the mappings ordered
 * by id. Both methods build a DetachedCriteria and pass it to the inherited finder methods.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.TipoDocumentoRedeSimLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.LaudoNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.filter.FiltroTipoDocumentoPorTipoLaudoRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryDocumentoRedeSimLaudoAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;
import java.util.Objects;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryDocumentoRedeSimLaudoAlvara")
public class DaoDocumentoRedeSimLaudoAlvaraHibernate extends DaoSequenciaHibernate<TipoDocumentoRedeSimLaudoAlvaraEntity, Long> implements RepositoryDocumentoRedeSimLaudoAlvara {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Passes the entity class, the module and the sequence name to the superclass once here. The
	 * other sequence-based DAOs in this package pass the module and name on each getSequence call
	 * instead.
	 */
	public DaoDocumentoRedeSimLaudoAlvaraHibernate() {
		super(TipoDocumentoRedeSimLaudoAlvaraEntity.class, Modulo.ALVARAONLINE, "tipoDocumentoRedeSimLaudoAlvara");
	}
	
	@Override
	public TipoLaudoEntity getTipoLaudo(Long tipoDocumentoRedeSim) throws LaudoNaoEncontradoException {
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoDocumentoRedeSimLaudoAlvaraEntity.class);
		criteria.add(Restrictions.eq("tipoDocumentoRedeSim", tipoDocumentoRedeSim));
		
		// A missing row and a row whose tipoLaudo is null both end in the same exception, so a
		// caller never receives null from this method.
		TipoDocumentoRedeSimLaudoAlvaraEntity tipoDocumento = findByCriteriaUniqueAny(criteria);
		if (Objects.nonNull(tipoDocumento) && Objects.nonNull(tipoDocumento.getTipoLaudo())) {
			return  tipoDocumento.getTipoLaudo();
		}
		throw new LaudoNaoEncontradoException("Não foi encontrado um tipo de laudo para o documento relacionado.");
	}
	
	@Override
	public List<TipoDocumentoRedeSimLaudoAlvaraEntity> buscaDocumentosRedeSimLaudo(FiltroTipoDocumentoPorTipoLaudoRedeSim filtro) {
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoDocumentoRedeSimLaudoAlvaraEntity.class);
		// Each filter field adds a condition only when it is set, so an empty filter returns every
		// mapping. The conditions are combined with AND. descricao is a case-insensitive substring
		// match: "sanit" matches "Laudo Sanitário".
		if (!EloStringUtils.isEmpty(filtro.getDescricao())) {
			criteria.add(Restrictions.ilike("descricao",     filtro.getDescricao(), MatchMode.ANYWHERE));
		}
		if (!Objects.isNull(filtro.getTipoLaudo())) {
			criteria.add(Restrictions.eq("tipoLaudo", filtro.getTipoLaudo()));
		}
		if (filtro.getCodigo() != null) {
			criteria.add(Restrictions.eq("tipoDocumentoRedeSim",   filtro.getCodigo()));
		}
		// Ordering by id gives a stable listing no matter which filters were applied.
		criteria.addOrder(Order.asc("id"));
		return findByCriteria(criteria);
	}

}
