/*
 * Persists the social contract of a permit request: new ids come from the ALVARAONLINE sequence
 * "solicitacaocontrato", and load passes straight through to the inherited implementation.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocial;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

/**
 * Sequence-backed DAO for the social contract of a permit request.
 */
@Repository("repositorySolicitacaoContratoSocial")
public class DaoSolicitacaoContratoSocialHibernate extends DaoSequenciaHibernate<SolicitacaoContratoSocialEntity, Long> 
implements RepositorySolicitacaoContratoSocial {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Only the entity class goes to the superclass; the module and sequence name reach it through
	 * the getSequence override.
	 */
	public DaoSolicitacaoContratoSocialHibernate() {
		super(SolicitacaoContratoSocialEntity.class);
	}
	
	@Override
	public Long getSequence() {
		// Ids come from the "solicitacaocontrato" sequence.
		return super.getSequence(Modulo.ALVARAONLINE, "solicitacaocontrato");
	}
	
	@Override
	public SolicitacaoContratoSocialEntity load(Long id) {
		return super.load(id);
	}
}
