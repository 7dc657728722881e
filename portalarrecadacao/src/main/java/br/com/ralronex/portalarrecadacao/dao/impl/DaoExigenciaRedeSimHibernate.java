/*
 * Looks up the RedeSim requirement catalogue. getDescricoes matches free-text words, and
 * findByCodigo fetches a single entry by code. carregarExigenciasRedeSim applies optional
 * description, ativo and codigo filters. carregarExigenciasRedeSimAtivas keeps only the rows whose
 * ativo equals SimNaoEnum.SIM's short text. Every list is ordered by codigo.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.portalarrecadacao.dao.DaoExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryExigenciaRedeSim;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryExigenciaRedeSim")
public class DaoExigenciaRedeSimHibernate extends DaoHibernate<ExigenciaRedeSimEntity, Long> implements DaoExigenciaRedeSim, RepositoryExigenciaRedeSim {

	private static final long serialVersionUID = 1L;

	public DaoExigenciaRedeSimHibernate() {
		super(ExigenciaRedeSimEntity.class);
	}

	@Override
	public List<ExigenciaRedeSimEntity> getDescricoes(String query) {
		// Splitting on single spaces and adding one ilike per word means every word must appear
		// somewhere in descricao, in any order. For example, "obra licenca" matches "Licenca de
		// obra". Two adjacent spaces produce an empty word, whose pattern matches any non-null
		// descricao. A null query fails at split.
		String[] params = query.split(" ");
		DetachedCriteria criteria = DetachedCriteria.forClass(ExigenciaRedeSimEntity.class);
		
		for (String param : params) {
			criteria.add(Restrictions.ilike("descricao", param, MatchMode.ANYWHERE));
		}
		criteria.addOrder(Order.asc("codigo"));
		// Rows are sorted by codigo before the 0 and 15 arguments reach the base finder.
		return findByCriteria(criteria, 0, 15);
	}
	
	@Override
	public ExigenciaRedeSimEntity findByCodigo(Long codigo) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ExigenciaRedeSimEntity.class);
		criteria.add(Restrictions.eq("codigo", codigo));
		// Looks up a single entry by its codigo.
		return findByCriteriaUnique(criteria);
	}

	@Override
	public List<ExigenciaRedeSimEntity> carregarExigenciasRedeSim(FiltroExigenciaRedeSim filtro) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ExigenciaRedeSimEntity.class);
		
		// Filters are combined with AND, and an empty filter lists the whole catalogue.
		if (!EloStringUtils.isEmpty(filtro.getDescricao())) {
			criteria.add(Restrictions.ilike("descricao",     filtro.getDescricao(), MatchMode.ANYWHERE));
		}
		
		// ativo is a String compared exactly, unlike descricao, which is a case-insensitive
		// substring match.
		if (!EloStringUtils.isEmpty(filtro.getAtivo())) {
			criteria.add(Restrictions.eq("ativo", filtro.getAtivo()));
		}
		
		if (filtro.getCodigo() != null) {
			criteria.add(Restrictions.eq("codigo",   filtro.getCodigo()));
		}
		criteria.addOrder(Order.asc("codigo"));
		return findByCriteria(criteria);
	}

	@Override
	public List<ExigenciaRedeSimEntity> carregarExigenciasRedeSimAtivas() {
		DetachedCriteria criteria = DetachedCriteria.forClass(ExigenciaRedeSimEntity.class);
		criteria.addOrder(Order.asc("codigo"));
		
		// The flag is compared against SimNaoEnum.SIM's short text, the same string form that
		// carregarExigenciasRedeSim accepts through its ativo filter.
		String ativo = SimNaoEnum.SIM.getShortText();
		criteria.add(Restrictions.eq("ativo", ativo));
		
		return findByCriteria(criteria);
	}

}
