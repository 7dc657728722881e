/*
 * Spring repository for AtividadeSimplesNacionalEntity built on DaoSequenciaHibernate, exposing
 * the inherited unrestricted listing through the repository interface.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.AtividadeSimplesNacionalEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeSimplesNacional;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DaoAtividadeSimplesNacionalHibernate extends DaoSequenciaHibernate<AtividadeSimplesNacionalEntity, Long> implements RepositoryAtividadeSimplesNacional {

	private static final long serialVersionUID = 1871943782714851190L;

	public DaoAtividadeSimplesNacionalHibernate() {
		super(AtividadeSimplesNacionalEntity.class);
	}

	@Override
	public List<AtividadeSimplesNacionalEntity> findAllUnlimited() {
		// Delegates unchanged to the inherited findAllUnlimited.
		return super.findAllUnlimited();
	}
}
