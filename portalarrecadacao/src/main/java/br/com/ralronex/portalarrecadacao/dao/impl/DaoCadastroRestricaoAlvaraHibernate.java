/*
 * Reads CadastroRestricaoAlvara records through Hibernate criteria. It can fetch one active
 * restriction by idRestricao, or return a list ordered by descricao and narrowed by the filter's
 * optional descricao and ativo values.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.filter.FiltroCadastroRestricao;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCadastroRestricaoAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryCadastroRestricaoAlvara")
public class DaoCadastroRestricaoAlvaraHibernate extends DaoSequenciaHibernate<CadastroRestricaoAlvaraEntity, Long> implements RepositoryCadastroRestricaoAlvara {

	private static final long serialVersionUID = 1L;

	public DaoCadastroRestricaoAlvaraHibernate() {
		super(CadastroRestricaoAlvaraEntity.class);
	}

	@Override
	public CadastroRestricaoAlvaraEntity carregaCadastroRestricaoAlvara(Long codigo) {

		// Both conditions must hold, so a restriction whose ativo is anything other than "S" is
		// not returned, even when its idRestricao matches the code.
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroRestricaoAlvaraEntity.class).add(Restrictions.eq("idRestricao", codigo)).add(Restrictions.eq("ativo", "S"));

		return findByCriteriaUnique(criteria);
	}

	@Override
	public List<CadastroRestricaoAlvaraEntity> carregarListaCadastroRestricoes(FiltroCadastroRestricao filtro) {

		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroRestricaoAlvaraEntity.class).addOrder(Order.asc("descricao"));

		if (!EloStringUtils.isEmpty(filtro.getDescricao()))
			criteria.add(Restrictions.ilike("descricao", filtro.getDescricao(), MatchMode.ANYWHERE));

		if (!EloStringUtils.isEmpty(filtro.getAtivo()))
			criteria.add(Restrictions.eq("ativo", filtro.getAtivo()));

		return findByCriteria(criteria);
	}
}
