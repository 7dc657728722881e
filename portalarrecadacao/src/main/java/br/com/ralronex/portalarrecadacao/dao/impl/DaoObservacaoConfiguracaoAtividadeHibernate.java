/*
 * Repository for activity configuration observations built on DaoSequenciaHibernate. getSequence
 * draws ids from the OBSCONFIGURACAOATIVIDADE sequence of module ALVARAONLINE, and
 * pesquisaPorDescricao finds observations containing a text fragment.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoObservacaoConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoConfiguracaoAtividade;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryObservacaoConfiguracaoAtividade")
public class DaoObservacaoConfiguracaoAtividadeHibernate extends DaoSequenciaHibernate<ObservacaoConfiguracaoAtividadeEntity, Long>
implements DaoObservacaoConfiguracaoAtividade,RepositoryObservacaoConfiguracaoAtividade {

	private static final long serialVersionUID = 1L;

	public DaoObservacaoConfiguracaoAtividadeHibernate() {
		super(ObservacaoConfiguracaoAtividadeEntity.class);
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "OBSCONFIGURACAOATIVIDADE");
	}

	@Override
	public List<ObservacaoConfiguracaoAtividadeEntity> pesquisaPorDescricao(String descricao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ObservacaoConfiguracaoAtividadeEntity.class);
		// Case-insensitive contains match on the observacao field: searching "taxa" finds "Sem
		// Taxa Anual". No order is applied to the result.
		criteria.add(Restrictions.ilike("observacao", descricao, MatchMode.ANYWHERE));
		return findByCriteria(criteria);
	}

}
