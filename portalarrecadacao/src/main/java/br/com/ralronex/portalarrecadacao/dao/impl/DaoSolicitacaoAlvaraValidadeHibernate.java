/*
 * Reads the validity rows of a permit request with Hibernate criteria keyed on the request's id
 * and the current flag "S", and draws new ids from the ALVARAONLINE sequence
 * "SOLICITACAOALVARAVALIDADE". retornaValidadeBySolicitacao returns every current row through
 * findByCriteriaAny. carregarValidadeAnual also requires a description prefix taken from the
 * annual validity type and goes through findByCriteriaUnique. Both methods read only
 * getSolicitacaoAlvara() from the request passed in, so that request must not be null.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoSolicitacaoAlvaraValidade;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoValidadeAlvaraEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Sequence-backed DAO for the validity periods of a permit request.
 */
@Repository("repositorySolicitacaoAlvaraValidade")
public class DaoSolicitacaoAlvaraValidadeHibernate extends DaoSequenciaHibernate<SolicitacaoAlvaraValidadeEntity, Long> implements DaoSolicitacaoAlvaraValidade, RepositorySolicitacaoAlvaraValidade {
	private static final long serialVersionUID = 1L;

	public DaoSolicitacaoAlvaraValidadeHibernate() {
		super(SolicitacaoAlvaraValidadeEntity.class);
	}
	
	@Override
	public Long getSequence() {
		// Ties the inherited no-argument sequence accessor to this module and sequence name, since
		// the constructor passes only the entity class.
		return super.getSequence(Modulo.ALVARAONLINE, "SOLICITACAOALVARAVALIDADE");
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SolicitacaoAlvaraValidadeEntity> retornaValidadeBySolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		// Only rows flagged atual = "S" are returned; a request can have several current rows.
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoAlvaraValidadeEntity.class)
				.add(Restrictions.eq("solicitacaoAlvara.solicitacaoAlvara", solicitacao.getSolicitacaoAlvara()))
				.add(Restrictions.eq("atual", "S"));
		return findByCriteriaAny(criteria);
	}

	/**
	 * The prefix test uses like, not ilike, so it is case-sensitive: a description must begin with
	 * the annual type's description text exactly as written, and anything may follow it.
	 */
	@Override
	public SolicitacaoAlvaraValidadeEntity carregarValidadeAnual(SolicitacaoAlvaraEntity solicitacao) {
		// The request association is fetched with a separate select instead of a join.
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoAlvaraValidadeEntity.class)
				.setFetchMode("solicitacaoAlvara", FetchMode.SELECT)
				.add(Restrictions.eq("solicitacaoAlvara.solicitacaoAlvara", solicitacao.getSolicitacaoAlvara()))
				.add(Restrictions.like("descricao", TipoValidadeAlvaraEnum.ALVARA_ANUAL.getDescricao(), MatchMode.START))
				.add(Restrictions.eq("atual", "S"));
		// At most one current annual row per request is expected.
		return findByCriteriaUnique(criteria);
	}
}
