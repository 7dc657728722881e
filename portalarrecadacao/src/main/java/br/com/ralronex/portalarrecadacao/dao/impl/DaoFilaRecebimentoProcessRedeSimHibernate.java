/*
 * Reads processed RedeSim reception-queue entries. Lookups by id, or by tipo and protocolo
 * together, return one row or all matching rows. getRegistrosPaginados builds the same filter
 * twice through criarCriteriaFiltro. One copy counts the matching rows, and the other fetches them
 * ordered by dataProcessamento, most recent first. The page is cut from that list in memory and
 * returned together with the full count.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.domain.Page;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaFilaRecebimentoProcessRedeSim;
import br.com.ralronex.portalarrecadacao.enumerator.TipoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryFilaRecebimentoProcessRedeSim;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryFilaRecebimentoProcessRedeSim")
public class DaoFilaRecebimentoProcessRedeSimHibernate extends DaoSequenciaHibernate<FilaRecebimentoProcessadaRedeSimEntity, Long> implements RepositoryFilaRecebimentoProcessRedeSim {

	public DaoFilaRecebimentoProcessRedeSimHibernate() {
		super(FilaRecebimentoProcessadaRedeSimEntity.class);
	}

	@Override
	public FilaRecebimentoProcessadaRedeSimEntity findById(Long id) {
		
		// The entity is looked up through a criteria equality on id and returned through
		// findByCriteriaUnique.
		DetachedCriteria criteria = DetachedCriteria.forClass(FilaRecebimentoProcessadaRedeSimEntity.class)
				.add(Restrictions.eq("id", id));
		
		return findByCriteriaUnique(criteria);
	}

	@Override
	public List<FilaRecebimentoProcessadaRedeSimEntity> findByTipoAndProtocolo(TipoFilaRecebimentoRedeSimEnum tipo, String protocolo) {

		// Both tipo and protocolo must match. Several rows can share them, so a list is returned.
		DetachedCriteria criteria = DetachedCriteria.forClass(FilaRecebimentoProcessadaRedeSimEntity.class)
				.add(Restrictions.eq("tipo", tipo))
				.add(Restrictions.eq("protocolo", protocolo));
		
		return findByCriteriaAny(criteria);
	}
	
	@Override
	public Page<FilaRecebimentoProcessadaRedeSimEntity> getRegistrosPaginados(FiltroConsultaFilaRecebimentoProcessRedeSim filtro, Integer pagina, Integer tamanhoPagina) {
		
		// A null filter is rejected at once, before any query is built.
		if (filtro == null) {
			throw new IllegalArgumentException("Filtro de consulta inválido!");
		}
		
		// Two separate criteria are built because setProjection changes what a criteria returns.
		// Reusing one object would make the fetch return the count. The ordering is added only to
		// the fetch copy.
		DetachedCriteria criteria = criarCriteriaFiltro(filtro);
		criteria.addOrder(Order.desc("dataProcessamento"));
		
		DetachedCriteria criteriaCount = criarCriteriaFiltro(filtro);
		criteriaCount.setProjection(Projections.rowCount());
		
		// conta o total de registros
		List<?> total = findByCriteriaAny(criteriaCount);
		// A rowCount projection yields a single Number, so a result of [37] gives 37. An empty
		// list or a null element is treated as 0.
		long count = total.isEmpty() || total.get(0) == null ? 0L : ((Number) total.get(0)).longValue();

		// pega a pagina correta
		@SuppressWarnings("unchecked")
		List<FilaRecebimentoProcessadaRedeSimEntity> solicitacoes = findByCriteria(criteria).stream()
				.skip(pagina)
				.limit(tamanhoPagina)
				.collect(Collectors.toList());
		
		// skip(pagina) counts rows, not pages: pagina 20 with tamanhoPagina 10 gives rows 21–30 of
		// the ordered list. All matching rows are loaded before slicing. A negative pagina makes
		// skip throw IllegalArgumentException, and a null pagina fails on unboxing.
		return new Page<FilaRecebimentoProcessadaRedeSimEntity>(solicitacoes, count);
	}

	/**
	 * Each filter field that is set adds an equality, and protocolo must match exactly. An empty
	 * filter selects every row. Because the count and the fetch both come from here, they always
	 * apply the same conditions.
	 */
	private DetachedCriteria criarCriteriaFiltro(FiltroConsultaFilaRecebimentoProcessRedeSim filtro) {
		DetachedCriteria criteria = DetachedCriteria.forClass(FilaRecebimentoProcessadaRedeSimEntity.class);
		if (Objects.nonNull(filtro.getTipo())) {
			criteria.add(Restrictions.eq("tipo", filtro.getTipo()));
		}
		if (!EloStringUtils.isEmpty(filtro.getProtocolo())) {
			criteria.add(Restrictions.eq("protocolo", filtro.getProtocolo()));
		}
		if (Objects.nonNull(filtro.getSituacao())) {
			criteria.add(Restrictions.eq("situacao", filtro.getSituacao()));
		}
		return criteria;
	}

}
