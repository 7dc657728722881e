/*
 * Persists RedeSim closure requests and supplies their ids from the "solicitacaobaixaredesim"
 * sequence under ALVARAONLINE. The class declares no constructor, so the superclass must offer an
 * accessible no-argument one. Unlike the sibling DAOs, it passes no entity class.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoBaixaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoBaixaRedeSim;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

@Repository("repositorySolicitacaoBaixaRedeSim")
public class DaoSolicitacaoBaixaRedeSimHibernate extends
		DaoSequenciaHibernate<SolicitacaoBaixaRedeSimEntity, Long> implements RepositorySolicitacaoBaixaRedeSim {

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "solicitacaobaixaredesim");
	}
}
