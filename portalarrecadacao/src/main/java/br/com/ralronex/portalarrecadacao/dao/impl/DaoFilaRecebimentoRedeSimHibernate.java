/*
 * Stores and lists raw RedeSim reception-queue entries. saveOrUpdate gives any entry without an id
 * a value from the filarecebimentoredesim sequence of the ALVARAONLINE module, then delegates to
 * the inherited save. getRegistrosPaginados works like the processed-queue DAO: one shared filter
 * builder feeds both a count query and a fetch ordered by dataRecebimento, most recent first. The
 * page is then sliced from the fetched list in memory.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.domain.Page;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaFilaRecebimentoProcessRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryFilaRecebimentoRedeSim;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryFilaRecebimentoRedeSim")
public class DaoFilaRecebimentoRedeSimHibernate extends DaoSequenciaHibernate<FilaRecebimentoRedeSimEntity, Long> implements RepositoryFilaRecebimentoRedeSim {

	private static final long serialVersionUID = 1L;

	public DaoFilaRecebimentoRedeSimHibernate() {
		super(FilaRecebimentoRedeSimEntity.class);
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "filarecebimentoredesim");
	}
	
	@Override
	public FilaRecebimentoRedeSimEntity saveOrUpdate(FilaRecebimentoRedeSimEntity instance) {
		// The id is assigned before super.saveOrUpdate, so a new row is persisted with the
		// sequence value. An entry that already has an id keeps it and uses up no sequence number.
		if (Objects.isNull(instance.getId())) {
			instance.setId(getSequence());
		}
		return super.saveOrUpdate(instance);
	}

	@Override
	public Page<FilaRecebimentoRedeSimEntity> getRegistrosPaginados(FiltroConsultaFilaRecebimentoProcessRedeSim filtro, Integer pagina, Integer tamanhoPagina) {
		
		// A null filter is rejected before any query runs.
		if (filtro == null) {
			throw new IllegalArgumentException("Filtro de consulta inválido!");
		}
		
		DetachedCriteria criteria = criarCriteriaFiltro(filtro);
		criteria.addOrder(Order.desc("dataRecebimento"));
		
		// The count gets its own criteria because setting a projection would otherwise change what
		// the ordered fetch returns.
		DetachedCriteria criteriaCount = criarCriteriaFiltro(filtro);
		criteriaCount.setProjection(Projections.rowCount());
		
		// conta o total de registros
		List<?> total = findByCriteriaAny(criteriaCount);
		// The single Number returned by rowCount becomes the total, and an empty list or a null
		// element becomes 0.
		long count = total.isEmpty() || total.get(0) == null ? 0L : ((Number) total.get(0)).longValue();

		// pega a pagina correta
		@SuppressWarnings("unchecked")
		List<FilaRecebimentoRedeSimEntity> solicitacoes = findByCriteria(criteria).stream()
				.skip(pagina)
				.limit(tamanhoPagina)
				.collect(Collectors.toList());
		
		// pagina is the number of rows to skip: pagina 0 with tamanhoPagina 25 gives the first 25
		// rows, and pagina 25 gives rows 26–50. Every matching row is fetched before the slice is
		// taken.
		return new Page<FilaRecebimentoRedeSimEntity>(solicitacoes, count);
	}

	/**
	 * Only tipo and protocolo are applied here. The filter's situacao value is not used by this
	 * builder, and an empty filter selects every row.
	 */
	private DetachedCriteria criarCriteriaFiltro(FiltroConsultaFilaRecebimentoProcessRedeSim filtro) {
		DetachedCriteria criteria = DetachedCriteria.forClass(FilaRecebimentoRedeSimEntity.class);
		if (Objects.nonNull(filtro.getTipo())) {
			criteria.add(Restrictions.eq("tipo", filtro.getTipo()));
		}
		if (!EloStringUtils.isEmpty(filtro.getProtocolo())) {
			criteria.add(Restrictions.eq("protocolo", filtro.getProtocolo()));
		}
		return criteria;
	}
}
