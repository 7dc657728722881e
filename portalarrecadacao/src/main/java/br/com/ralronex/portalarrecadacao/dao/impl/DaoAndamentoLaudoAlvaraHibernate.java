/*
 * Reads and numbers AndamentoLaudoAlvara records. It lists a laudo's andamentos newest first using
 * HQL, and exposes two sequence getters that delegate to the inherited getSequence under module
 * ALVARAONLINE, named "andamentolaudoalvara" and "processofiscalizacao".
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoAndamentoLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAndamentoLaudoAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("repositoryAndamentoLaudoAlvara")
public class DaoAndamentoLaudoAlvaraHibernate extends DaoSequenciaHibernate<AndamentoLaudoAlvaraEntity, Long> implements DaoAndamentoLaudoAlvara, RepositoryAndamentoLaudoAlvara {

	private static final long serialVersionUID = 1L;

	public DaoAndamentoLaudoAlvaraHibernate() {
		super(AndamentoLaudoAlvaraEntity.class);
	}

	@Override
	public List<AndamentoLaudoAlvaraEntity> getListaAndamentoLaudoAlvaraPorLaudo(Long idLaudo) {
		StringBuilder query = new StringBuilder();
		// idLaudo must not be null, since toString() is called on it. Results are ordered by
		// dataAndamento descending, so the most recent andamento comes first.
		query.append("Select a from AndamentoLaudoAlvara a ") .append(" where a.idLaudoAlvara.idLaudoAlvara = ") .append(idLaudo.toString()) .append(" order by a.dataAndamento desc");
		return findByHql(query.toString());
	}
	
	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "andamentolaudoalvara");
	}

	@Override
	public Long getSequenceProcessoFiscalizacao() {
		// Uses its own sequence name rather than the one in getSequence, even though both calls
		// pass the same module.
		return super.getSequence(Modulo.ALVARAONLINE, "processofiscalizacao");
	}

}
