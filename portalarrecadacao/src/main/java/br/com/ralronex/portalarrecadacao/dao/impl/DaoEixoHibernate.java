/*
 * Reads and checks the axes (eixos) permitted for an activity configuration.
 * carregarEixosPermitidos lists the permitted rows of one configuration, and carregarTodosEixos
 * lists every EixoEntity. eixoNaoCadastrado reports whether a configuration and axis pair has no
 * row yet. getSequence draws ids from the eixoPermitido sequence of the ALVARAONLINE module.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.EixoPermitidoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryEixo;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.EixoEntity;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryEixo")
public class DaoEixoHibernate extends DaoSequenciaHibernate<EixoPermitidoEntity, Long> implements RepositoryEixo {

	private static final long serialVersionUID = -5587838628380490544L;

	public DaoEixoHibernate() {
		super(EixoPermitidoEntity.class);
	}

	@Override
	public List<EixoPermitidoEntity> carregarEixosPermitidos(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		// Rows are matched by the configuracaoAtividade association, and no ordering is applied.
		DetachedCriteria criteria = DetachedCriteria.forClass(EixoPermitidoEntity.class).add(Restrictions.eq("configuracaoAtividade", configuracaoAtividade));
		return findByCriteria(criteria);
	}

	@Override
	public List<EixoEntity> carregarTodosEixos() {
		// No restriction or order is added, so every EixoEntity row comes back in whatever order
		// the database returns it.
		return findByCriteriaAny(DetachedCriteria.forClass(EixoEntity.class));
	}

	@Override
	public boolean eixoNaoCadastrado(EixoPermitidoEntity eixoPermitido) {
		DetachedCriteria criteria = DetachedCriteria.forClass(EixoPermitidoEntity.class);
		criteria.add(Restrictions.eq("configuracaoAtividade", eixoPermitido.getConfiguracaoAtividade()));
		criteria.add(Restrictions.eq("eixo", eixoPermitido.getEixo()));
		// Both configuracaoAtividade and eixo must match. The method returns true only when no
		// such row exists, so a pair that is already stored yields false.
		EixoPermitidoEntity eixo = findByCriteriaUnique(criteria);
		return (eixo == null);
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "eixoPermitido");
	}
	
}
