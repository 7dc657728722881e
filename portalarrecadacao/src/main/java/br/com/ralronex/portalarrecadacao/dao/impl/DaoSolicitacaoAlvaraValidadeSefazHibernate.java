/*
 * Persists SEFAZ validity records for license requests. Its only custom behaviour is supplying new
 * ids from the ALVARAONLINE sequence named "SOLALVARAVALIDADESEFAZ". Everything else comes from
 * the generic superclass.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeSefazEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidadeSefaz;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

@Repository("repositorySolicitacaoAlvaraValidadeSefaz")
public class DaoSolicitacaoAlvaraValidadeSefazHibernate
extends DaoSequenciaHibernate<SolicitacaoAlvaraValidadeSefazEntity, Long> implements RepositorySolicitacaoAlvaraValidadeSefaz {
	private static final long serialVersionUID = 1L;
	
	public DaoSolicitacaoAlvaraValidadeSefazHibernate() {
		super(SolicitacaoAlvaraValidadeSefazEntity.class);
	}

	@Override
	public Long getSequence() {
		// The name is upper case and is passed to the superclass unchanged.
		return super.getSequence(Modulo.ALVARAONLINE, "SOLALVARAVALIDADESEFAZ");
	}
}
