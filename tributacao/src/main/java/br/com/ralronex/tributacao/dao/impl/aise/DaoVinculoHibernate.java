/*
 * Fetches the one VinculoEntity whose tipoVinculo equals ID_PRINCIPAL, turning a missing row into
 * an EEntityNotFound instead of returning null.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.exception.common.EEntityNotFound;
import br.com.ralronex.tributacao.domain.aise.VinculoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryVinculo;

import java.util.Objects;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryVinculo")
public class DaoVinculoHibernate extends DaoHibernate<VinculoEntity, Long> implements RepositoryVinculo {

	/**
	 * tipoVinculo value that marks the principal link.
	 */
	private static final Long ID_PRINCIPAL = 1l;

	public DaoVinculoHibernate() {
		super(VinculoEntity.class);
	}
	
	private static final long serialVersionUID = -5364442589349659765L;

	@Override
	public VinculoEntity getVinculoPrincipal() throws EEntityNotFound {
		DetachedCriteria criteria = DetachedCriteria.forClass(VinculoEntity.class)
			.add(Restrictions.eq("tipoVinculo", ID_PRINCIPAL));

		VinculoEntity vinculo = findByCriteriaUnique(criteria);
		// Callers can rely on a non-null result; absence is reported only through the exception.
		if (Objects.isNull(vinculo)) {
			throw new EEntityNotFound("Vinculo principal nao encontrado");
		}
		
		return vinculo;
	}

}
