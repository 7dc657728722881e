package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoExigencia;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 *
 *         A Classe DaoTipoExigenciaHibernate implementa as operações de
 *         persistência juntamente com a TipoExigenciaEntity
 *
 */
@SuppressWarnings("unchecked")
@Repository("repositoryTipoExigencia")
public class DaoTipoExigenciaHibernate extends DaoSequenciaHibernate<TipoExigenciaEntity, Long> implements RepositoryTipoExigencia {

	private static final long serialVersionUID = 1L;

	public DaoTipoExigenciaHibernate() {
		super(TipoExigenciaEntity.class);
	}

	/**
	 * Descrição: Carrega uma list<TipoExigenciaEntity> articulando os dados
	 * consultados pela descrição do tipo de Exigência.
	 * 
	 * @param descricao
	 * @return List<TipoExigenciaEntity>
	 */
	@Override
	public List<TipoExigenciaEntity> consultarPorDescricao(final String descricao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoExigenciaEntity.class);

		// A null, empty or whitespace-only description adds no filter, so every tipo de exigência
		// is returned.
		if (StringUtils.isNotBlank(descricao)) {
			// Case-insensitive match on any part of the description, e.g. "alv" matches "Alvará".
			criteria = criteria.add(Restrictions.ilike("descricao", descricao, MatchMode.ANYWHERE));
		}
		return findByCriteria(criteria);
	}

	/**
	 * Descrição: Carrega todos os tipos de exigências que se encontram ativos.
	 * 
	 * @return List<TipoExigenciaEntity>
	 */
	@Override
	public List<TipoExigenciaEntity> carregarTiposExigenciaAtivos() {
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoExigenciaEntity.class);
		// The active flag is stored as the short text of SimNaoEnum.SIM, not as a boolean.
		criteria.add(Restrictions.eq("ativo", SimNaoEnum.SIM.getShortText()));
		return findByCriteria(criteria);
	}

	@Override
	public Long getSequence() {
		// Sequence name "tipoExigencia" in module ALVARAONLINE.
		return super.getSequence(Modulo.ALVARAONLINE,"tipoExigencia");
	}

}
