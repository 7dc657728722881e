/*
 * Persists MobiliarioContratoEntity through the generic DaoHibernate. saveOrUpdate and remove only
 * delegate to the superclass. Ids come from the shared Sequence instance for ALVARAONLINE, under
 * the name mobiliarioContrato.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.portalarrecadacao.repository.RepositoryMobiliarioContrato;
import br.com.ralronex.tributacao.domain.aise.MobiliarioContratoEntity;
import br.com.ralronex.tributacao.sequence.Sequence;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

@Repository("RepositoryMobiliarioContrato")
public class DaoMobiliarioContratoHibernate extends DaoHibernate<MobiliarioContratoEntity, Long> implements RepositoryMobiliarioContrato {

	private static final long serialVersionUID = 1L;

	public DaoMobiliarioContratoHibernate() {
		super(MobiliarioContratoEntity.class);
	}

	@Override
	public MobiliarioContratoEntity saveOrUpdate(MobiliarioContratoEntity instance) {
		return super.saveOrUpdate(instance);
	}

	/**
	 * Unlike the DaoSequenciaHibernate repositories, this one calls Sequence.getInstance directly
	 * and passes its own getEloDaoSupport.
	 */
	@Override
	public Long getSequence() {
		return Sequence.getInstance().getNextSequence(this.getEloDaoSupport(), Modulo.ALVARAONLINE, "mobiliarioContrato");
	}

	@Override
	public void remove(MobiliarioContratoEntity instance) {
		super.remove(instance);
	}
}
