/*
 * Hibernate repository for MotivoDescontoEntity records keyed by Long, exposed through
 * RepositoryMotivoDesconto; saveOrUpdate, load and findAllUnlimited hand their arguments and
 * results straight through to DaoSequenciaHibernate.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.MotivoDescontoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryMotivoDesconto;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DaoMotivoDescontoHibernate extends DaoSequenciaHibernate<MotivoDescontoEntity, Long> implements RepositoryMotivoDesconto {

	public DaoMotivoDescontoHibernate() {
		// The base constructor receives the entity class here, and none of the overrides below add
		// behaviour of their own.
		super(MotivoDescontoEntity.class);
	}

	@Override
	public MotivoDescontoEntity saveOrUpdate(MotivoDescontoEntity instance) {
		return super.saveOrUpdate(instance);
	}

	@Override
	public MotivoDescontoEntity load(Long primaryKey) {
		return super.load(primaryKey);
	}

	@Override
	public List<MotivoDescontoEntity> findAllUnlimited() {
		return super.findAllUnlimited();
	}
}
