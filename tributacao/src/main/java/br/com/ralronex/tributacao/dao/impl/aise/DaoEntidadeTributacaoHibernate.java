/*
 * Finds an entity's tax-year configuration with HQL over a composite key that joins an entidade to
 * an exercicioTributacao. One overload matches a given entity id and year. The other matches the
 * year for the entity flagged principal with 'S'.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;

import org.springframework.stereotype.Repository;

@Repository("repositoryEntidadeTributacao")
public class DaoEntidadeTributacaoHibernate extends DaoHibernate<EntidadeTributacaoEntity, EntidadeTributacaoPK> implements RepositoryEntidadeTributacao {

	private static final long serialVersionUID = 1L;

	public DaoEntidadeTributacaoHibernate() {
		super(EntidadeTributacaoEntity.class);
	}

	@SuppressWarnings("JpaQlInspection")
	@Override
	public EntidadeTributacaoEntity getExercicioAtual(Long entidade, Long anoAtual) {
		StringBuilder sql = new StringBuilder();
		sql.append("select e from EntidadeTributacao e ");
		// The year and the entity id are appended as literal text into the HQL. No query
		// parameters remain, which is why findUniqueByHql receives null.
		sql.append("where e.id.exercicioTributacao.exercicio = ").append(anoAtual);
		sql.append(" and e.id.entidade.id = ").append(entidade);
		return findUniqueByHql(sql.toString(), null);
	}
	
	@Override
	public EntidadeTributacaoEntity getExercicioAtual(Long anoAtual) {
		StringBuilder sql = new StringBuilder();
		sql.append("select e from EntidadeTributacao e ");
		sql.append("where e.id.exercicioTributacao.exercicio = ").append(anoAtual);
		// The entity is picked by its principal flag rather than its id, so the match depends on
		// which entity carries 'S'.
		sql.append(" and e.id.entidade.entidadePrincipal = 'S'");
		return findUniqueByHql(sql.toString(), null);
	}
	
}
