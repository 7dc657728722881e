/*
 * Provides two separate sequences under ALVARAONLINE for council-number data on license requests.
 * getSequence draws from "solalvaranumconselho", and getSequenceDocumentos draws from
 * "solalvaradocconselho". Callers pick the sequence that matches the record they are creating.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoSolicitacaoAlvaraNumConselho;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraNumConselho;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

@Repository("repositorySolicitacaoAlvaraNumConselho")
public class DaoSolicitacaoAlvaraNumConselhoHibernate extends DaoSequenciaHibernate<SolicitacaoAlvaraNumConselhoEntity, Long>
	implements DaoSolicitacaoAlvaraNumConselho, RepositorySolicitacaoAlvaraNumConselho {
	private static final long serialVersionUID = 1L;
	
	public DaoSolicitacaoAlvaraNumConselhoHibernate() {
		super(SolicitacaoAlvaraNumConselhoEntity.class);
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "solalvaranumconselho");
	}

	@Override
	public Long getSequenceDocumentos() {
		// This uses a second sequence name, so ids taken here are independent of those returned by
		// getSequence.
		return super.getSequence(Modulo.ALVARAONLINE, "solalvaradocconselho");
	}
}
