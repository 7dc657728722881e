/*
 * Stores incentive service entries through the inherited Hibernate DAO, which the constructor
 * binds to IncentivoFiscalServicoEntity. It offers a no-argument getSequence that fixes the module
 * and sequence name, so callers need neither.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.IncentivoFiscalServicoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryIncentivoFiscalServico;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

@Repository
public class DaoIncentivoFiscalServicoHibernate extends DaoSequenciaHibernate<IncentivoFiscalServicoEntity, Long>
		implements RepositoryIncentivoFiscalServico {

	private static final long serialVersionUID = 1L;

	public DaoIncentivoFiscalServicoHibernate() {
		// The class literal passed up tells the base DAO which entity its queries and saves work
		// on.
		super(IncentivoFiscalServicoEntity.class);
	}

	/**
	 * Supplies ids from the IDINCENTIVOFISCALSERVICO sequence. DaoIncentivoFiscalHibernate also
	 * calls this for service entries.
	 */
	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.MAISISS, "IDINCENTIVOFISCALSERVICO");
	}
}
