/*
 * Provides RepositoryBoletimAtividade for BoletimAtividadeEntity keyed by BoletimAtividadePK,
 * taking all its behaviour from DaoSequenciaHibernate.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.BoletimAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimAtividadePK;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimAtividade;

import org.springframework.stereotype.Repository;

/**
 * Beans injected by name must use repositoryBoletimAtividade.
 */
@Repository("repositoryBoletimAtividade")
public class DaoBoletimAtividadeHibernate extends DaoSequenciaHibernate<BoletimAtividadeEntity, BoletimAtividadePK>
		implements RepositoryBoletimAtividade {

	/**
	 * Fixed serialization version, so recompiling the class does not change it.
	 */
	private static final long serialVersionUID = 496132985213792171L;

}
