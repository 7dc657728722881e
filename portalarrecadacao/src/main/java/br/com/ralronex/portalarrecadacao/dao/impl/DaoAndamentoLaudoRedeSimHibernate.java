/*
 * A Spring repository for AndamentoLaudoRedeSim entities whose only added behaviour is
 * getSequence, which asks the inherited getSequence(Modulo, String) for the
 * "andamentoLaudoRedeSim" sequence of module ALVARAONLINE.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAndamentoLaudoRedeSim;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

@Repository("repositoryAndamentoLaudoRedeSim")
public class DaoAndamentoLaudoRedeSimHibernate extends DaoSequenciaHibernate<AndamentoLaudoRedeSimEntity, Long> implements RepositoryAndamentoLaudoRedeSim {

	private static final long serialVersionUID = 1L;

	public DaoAndamentoLaudoRedeSimHibernate() {
		super(AndamentoLaudoRedeSimEntity.class);
	}

	@Override
	public Long getSequence() {
		// This resolves to the inherited two-argument overload, not to this override, because the
		// argument lists differ.
		return getSequence(Modulo.ALVARAONLINE, "andamentoLaudoRedeSim");
	}

}
