/*
 * Answers whether CNAE codes are registered as service-provider entries, and loads the report
 * types linked to one code. Every query starts from CnaePrestadorServicoEntity, joins its cnae
 * association under alias c and filters on c.codigo. The inherited DaoHibernate finders run the
 * criteria. Spring registers the class under the repository bean name in the annotation.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.portalarrecadacao.domain.CnaePrestadorServicoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCnaePrestadorServico;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.util.list.EloListUtils;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryCnaePrestadorServico")
public class DaoCnaePrestadorServicoHibernate extends DaoHibernate<CnaePrestadorServicoEntity, Long> implements RepositoryCnaePrestadorServico {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Construtor padrão
	 */
	public DaoCnaePrestadorServicoHibernate() {
		super(CnaePrestadorServicoEntity.class);
	}

	@Override
	public Boolean verificaCnaePrestadorServico(Atividade atividade) {
		// Matches on the joined cnae's codigo. One matching prestador row is enough for a positive
		// answer.
		DetachedCriteria criteria = DetachedCriteria.forClass(CnaePrestadorServicoEntity.class)
				.createCriteria("cnae", "c")
				.add(Restrictions.eq("c.codigo", atividade.getCodigo()));
		List<CnaePrestadorServicoEntity> cnaes = findByCriteria(criteria);
		// safeIsEmpty guards the result. One or more matching rows gives true; none gives false.
		if (!EloListUtils.safeIsEmpty(cnaes)) {
			return true;
		}
		return false;
	}
	
	@Override
	public Boolean verificaCnaePrestadorServico(List<String> codigosCnae) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CnaePrestadorServicoEntity.class)
				.createCriteria("cnae", "c")
				.add(Restrictions.in("c.codigo", codigosCnae));
		List<CnaePrestadorServicoEntity> cnaesPrestador = findByCriteria(criteria); 
		if (!EloListUtils.safeIsEmpty(cnaesPrestador)) {
			// True only when the matched row count equals the number of codes requested. For codes
			// [A, B] with rows for both, 2 == 2 gives true; with a row only for A, 1 != 2 gives
			// false. A repeated input code raises the expected count, so [A, A] with one row for A
			// also gives false.
			return (cnaesPrestador.size() == codigosCnae.size());
		}
		return false;
	}
	
	@Override
	public List<TipoLaudoEntity> carregaLaudosPorCnae(CnaeEntity cnae) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CnaePrestadorServicoEntity.class);
		criteria.createCriteria("cnae", "c");
		criteria.add(Restrictions.eq("c.codigo", cnae.getCodigo()));
		// Expects a single prestador row for the CNAE code; when there is none, no types are
		// returned.
		CnaePrestadorServicoEntity cnaePrestador = findByCriteriaUnique(criteria);
		// A missing row yields a new empty ArrayList rather than null, so callers can iterate the
		// result without a null check.
		return cnaePrestador != null ? cnaePrestador.getTiposLaudo() : new ArrayList<TipoLaudoEntity>();
	}
}
