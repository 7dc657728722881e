/*
 * Looks up AlvaraSincronizacaoCadastro entities with two optional filters, building the HQL text
 * and then binding only what was appended. A null protocolo or a null status drops that condition,
 * so with both null every row comes back. The class is registered as a Spring repository bean and
 * inherits its Hibernate plumbing from DaoSequenciaHibernate.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoAlvaraSincronizacaoCadastro;
import br.com.ralronex.portalarrecadacao.domain.AlvaraSincronizacaoCadastroEntity;
import br.com.ralronex.portalarrecadacao.enumerator.StatusAlvaraSincronizacaoCadastroEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAlvaraSincronizacaoCadastro;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.EloSqlUtils;

import java.util.List;
import java.util.Objects;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository("repositoryAlvaraSincronizacaoCadastro")
public class DaoAlvaraSincronizacaoCadastroHibernate extends DaoSequenciaHibernate<AlvaraSincronizacaoCadastroEntity, Long> implements DaoAlvaraSincronizacaoCadastro, RepositoryAlvaraSincronizacaoCadastro {

	private static final long serialVersionUID = 1L;

	public DaoAlvaraSincronizacaoCadastroHibernate() {
		super(AlvaraSincronizacaoCadastroEntity.class);
	}

	@Override
	public List<AlvaraSincronizacaoCadastroEntity> findAlvaraSincronizacoes(String protocolo, StatusAlvaraSincronizacaoCadastroEnum status) {

		StringBuilder query = new StringBuilder();
		// "1=1" is always true, which lets every optional clause begin with "and" no matter which
		// clauses come before it.
		query.append("Select a from AlvaraSincronizacaoCadastro a where 1=1 ");

		if (Objects.nonNull(protocolo)) {
			query.append("and a.protocolo = :protocolo ");
		}

		if (Objects.nonNull(status)) {
			query.append("and a.status = '" + status + "'");
		}

		Query hqlQuery = EloSqlUtils.createQuery(query.toString());
		// The protocolo parameter is bound only when its clause was appended, because Hibernate
		// rejects a named parameter that does not appear in the query text.
		if (Objects.nonNull(protocolo)) {
			hqlQuery.setParameter("protocolo", protocolo);
		}

		return hqlQuery.list();

	}

}
