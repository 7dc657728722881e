/*
 * Hibernate-backed Spring repository, registered as the bean "repositoryProibicao", for links
 * between activity configurations and prohibitions that are keyed by the composite
 * ProibicaoAtividadePK. Each method builds a DetachedCriteria and passes it to a finder inherited
 * from DaoSequenciaHibernate. One lists active prohibitions, one lists the links of a given
 * activity, and one checks whether a link with the same key pair already exists.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadePK;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryProibicaoAtividade;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryProibicao")
public class DaoProibicaoHibernate extends DaoSequenciaHibernate<ProibicaoAtividadeEntity, ProibicaoAtividadePK> implements RepositoryProibicaoAtividade {

	private static final long serialVersionUID = -8153096470873396444L;

	public DaoProibicaoHibernate() {
		super(ProibicaoAtividadeEntity.class);
	}

	@Override
	public List<ProibicaoEntity> carregarProibicoesAtivas() {
		// Queries ProibicaoEntity rather than this DAO's own entity type. It keeps rows whose
		// "ativo" column holds the SIM short text, sorted alphabetically by description.
		DetachedCriteria criteria = DetachedCriteria.forClass(ProibicaoEntity.class)
				.add(Restrictions.eq("ativo", SimNaoEnum.SIM.getShortText()))
				.addOrder(Order.asc("descricao"));
		return findByCriteriaAny(criteria);
	}

	@Override
	public List<ProibicaoAtividadeEntity> carregarProibicoesAtividade(ConfiguracaoAtividadeEntity atividadeEntity) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ProibicaoAtividadeEntity.class)
				.add(Restrictions.eq("id.configuracaoAtividade", atividadeEntity));
		return findByCriteria(criteria);
	}

	@Override
	public boolean proibicaoNaoCadastrada(ProibicaoAtividadeEntity entity) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ProibicaoAtividadeEntity.class);
		// Both halves of the composite key are matched, so only an exact activity/prohibition pair
		// counts as a duplicate. getId() must be non-null or this line throws.
		criteria.add(Restrictions.eq("id.configuracaoAtividade", entity.getId().getConfiguracaoAtividade()));
		criteria.add(Restrictions.eq("id.proibicao", entity.getId().getProibicao()));
		// Returns true when no stored link matches the pair, so callers can insert only new ones.
		return findByCriteriaUnique(criteria) == null;
	}
}
