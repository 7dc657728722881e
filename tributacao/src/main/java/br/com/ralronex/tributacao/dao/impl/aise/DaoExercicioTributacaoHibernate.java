/*
 * Gives generic Hibernate access to tax-year records keyed by a Long and adds no queries of its
 * own.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.ExercicioTributacaoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryExercicioTributacao;

import org.springframework.stereotype.Repository;

@Repository("repositoryExercicioTributacao")
public class DaoExercicioTributacaoHibernate extends DaoHibernate<ExercicioTributacaoEntity, Long> implements RepositoryExercicioTributacao {

	private static final long serialVersionUID = 1L;

	public DaoExercicioTributacaoHibernate() {
		super(ExercicioTributacaoEntity.class);
	}

}
