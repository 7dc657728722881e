/*
 * Saves MobiliarioRegimeFiscalEntity rows and assigns a new id from the TRIBUTOS sequence
 * "MOBILIARIOREGIMEFISCAL" when none is set.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.MobiliarioRegimeFiscalEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioRegimeFiscal;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

@Repository
public class DaoMobiliarioRegimeFiscalHibernate extends DaoSequenciaHibernate<MobiliarioRegimeFiscalEntity, Long>
		implements RepositoryMobiliarioRegimeFiscal {

	private static final long serialVersionUID = -6833794418055294181L;

	@Override
	public MobiliarioRegimeFiscalEntity saveOrUpdate(MobiliarioRegimeFiscalEntity mobiliarioRegimeFiscalEntity) {
		// A null id marks a new row and triggers numbering. Any other id is left as it is and
		// passed straight to the inherited saveOrUpdate.
		if (mobiliarioRegimeFiscalEntity.getId() == null) {
			mobiliarioRegimeFiscalEntity.setId(EloSqlUtils.nextSequence(Modulo.TRIBUTOS, "MOBILIARIOREGIMEFISCAL"));
		}
		return super.saveOrUpdate(mobiliarioRegimeFiscalEntity);
	}

}
