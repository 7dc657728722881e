/*
 * Looks up partner rows of social contracts through Hibernate. One query lists the partners of a
 * register's newest contract by joining register, contracts and people. The other queries fetch a
 * single partner by an external id or by its composite key, and loadByIssId turns a missing result
 * from findByIssId into an exception.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.exception.common.EEntityNotFound;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocialPessoa;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository(value = "repositoryContratoSocialPessoa")
public class DaoContratoSocialPessoaHibernate extends DaoHibernate<ContratoSocialPessoaEntity, Long> implements RepositoryContratoSocialPessoa {

	private static final long serialVersionUID = 1L;

	public DaoContratoSocialPessoaHibernate() {
		super(ContratoSocialPessoaEntity.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ContratoSocialPessoaEntity> carregaListaParticipantesContratoSocial(Long codigo) {
		StringBuilder hql = new StringBuilder();

		// HQL
		hql.append(" SELECt p ");
		hql.append("	FROM CadastroMobiliario mob ");
		hql.append("			JOIN mob.contratosSociais cs ");
		hql.append("			JOIN cs.pessoas p ");

		hql.append(" WHERE ");
		// The register type is fixed at 2 here; the argument only supplies the register code.
		hql.append("		mob.id.tipo = 2 and ");
		hql.append("		mob.id.codigo = ? and ");
		// The correlated subquery takes the max sequence for the same register, so only partners
		// of the newest contract are returned. A register without contracts yields an empty list.
		hql.append("		cs.id.sequencia = (SELECT DISTINCT MAX(cs1.id.sequencia) FROM CadastroMobiliario mob1 JOIN mob1.contratosSociais cs1 WHERE mob1.id.tipo = mob.id.tipo and mob.id.codigo = mob1.id.codigo) ");

		// One value is enough because the main query holds the only placeholder; the subquery
		// correlates on mob's columns instead.
		Object[] parametros = new Object[1];
		parametros[0] = codigo;

		return this.findByHql(hql.toString(), parametros);
	}

	@Override
	public ContratoSocialPessoaEntity loadByIssId(Long id) throws BaseException {
		ContratoSocialPessoaEntity contratoSocialPessoa = findByIssId(id);
		// A null from findByIssId becomes EEntityNotFound with the id in its message, so callers
		// of this method never receive null.
		if (contratoSocialPessoa == null) {
			throw new EEntityNotFound(String.format("ContratoSocialSocio n\ufffdo encontrado com o id: %d", id));
		}

		return contratoSocialPessoa;
	}

	@Override
	public ContratoSocialPessoaEntity findByIssId(Long id) {
		// This assumes idSocioIss identifies at most one partner.
		DetachedCriteria criteria = DetachedCriteria.forClass(ContratoSocialPessoaEntity.class).add(Restrictions.eq("idSocioIss", id));

		return this.findByCriteriaUnique(criteria);
	}

	@Override
	public ContratoSocialPessoaEntity findByContratoSocialPessoa(ContratoSocialPessoaPK id) {
		// The filter compares the whole composite key in one restriction rather than field by
		// field.
		DetachedCriteria criteria = DetachedCriteria.forClass(ContratoSocialPessoaEntity.class).add(Restrictions.eq("id", id));

		return this.findByCriteriaUnique(criteria);
	}

}
