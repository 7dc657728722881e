/*
 * Stores the people in a license request's social contract and lists them for one request. The
 * listing runs an HQL query that walks from the request through its social contract to the
 * contract's people. Sequence values come from ALVARAONLINE under "solicitacaocontratopessoa".
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocialPessoa;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository("repositorySolicitacaoContratoSocialPessoa")
public class DaoSolicitacaoContratoSocialPessoaHibernate
	extends DaoSequenciaHibernate<SolicitacaoContratoSocialPessoaEntity, Long>
	implements RepositorySolicitacaoContratoSocialPessoa {
	private static final long serialVersionUID = 1L;

	public DaoSolicitacaoContratoSocialPessoaHibernate() {
		super(SolicitacaoContratoSocialPessoaEntity.class);
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "solicitacaocontratopessoa");
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<SolicitacaoContratoSocialPessoaEntity> carregaListaParticipantesContratoSocialDaSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		// HQL keywords ignore case, so "SELECt" works, and the tabs are only whitespace. FROM
		// names the entity SolicitacaoAlvara, which must match its mapped entity name. The inner
		// joins mean that a request with no contract, or a contract with no people, yields an
		// empty list.
		StringBuilder hql = new StringBuilder();
		hql.append(" SELECt p ")
			.append("\tFROM SolicitacaoAlvara sol ")
			.append("\t\t\tJOIN sol.contratoSocial cs ")
			.append("\t\t\tJOIN cs.pessoas p ")
			.append(" WHERE ")
			.append("\t\tsol.solicitacaoAlvara = :solicitacao ");
		
		Query query = EloSqlUtils.createQuery(hql.toString());
		// The bound value is the request's id, so solicitacao must not be null. The named
		// parameter must match ":solicitacao" in the HQL.
		query.setParameter("solicitacao", solicitacao.getSolicitacaoAlvara());
		// The raw list from query.list() is the reason for the unchecked-warning suppression on
		// this method.
		return query.list();
	}
}
