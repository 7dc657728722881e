/*
 * Spring-registered Hibernate repository for mobiliary activity entities with Long keys. It
 * declares no queries of its own, so every operation comes from DaoSequenciaHibernate bound to the
 * entity class.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliarioAtividade;

import org.springframework.stereotype.Repository;

@Repository("repositoryCadastroMobiliarioAtividade")
public class DaoCadastroMobiliarioAtividadeHibernate
		extends DaoSequenciaHibernate<CadastroMobiliarioAtividadeEntity, Long>
		implements RepositoryCadastroMobiliarioAtividade {

	public DaoCadastroMobiliarioAtividadeHibernate() {
		super(CadastroMobiliarioAtividadeEntity.class);
	}

}
