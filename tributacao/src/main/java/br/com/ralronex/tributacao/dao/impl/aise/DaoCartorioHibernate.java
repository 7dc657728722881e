/*
 * Exposes notary office entities through the sequence-backed base DAO; load and findAllUnlimited
 * only delegate to the superclass.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CartorioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCartorio;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DaoCartorioHibernate extends DaoSequenciaHibernate<CartorioEntity, Long>
		implements RepositoryCartorio<CartorioEntity, Long> {

	public DaoCartorioHibernate() {
		super(CartorioEntity.class);
	}

	@Override
	public CartorioEntity load(Long primaryKey) {
		return super.load(primaryKey);
	}

	@Override
	public List<CartorioEntity> findAllUnlimited() {
		return super.findAllUnlimited();
	}

}
