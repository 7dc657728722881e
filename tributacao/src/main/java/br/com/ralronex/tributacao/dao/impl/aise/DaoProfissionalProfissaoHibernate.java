/*
 * Finds profession records that count as accountants: the profession's card abbreviation must
 * equal ABREVIACAO_CARTEIRA_CONTADOR and the record must be flagged principal. Most lookups start
 * from the HQL built by createCriteriaFindContador, append one condition or an ordering, and call
 * setParametrosContador before binding their own values. The company lookup writes its own HQL
 * through EmpresaProfissional but binds the same two values. getSequenceByPessoa computes the next
 * sequence number for a person's profession records.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ProfissionalEntity;
import br.com.ralronex.tributacao.domain.aise.ProfissionalProfissaoEntity;
import br.com.ralronex.tributacao.domain.aise.ProfissionalProfissaoPK;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryProfissionalProfissao;

import java.util.List;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository("repositoryProfissionalProfissao")
public class DaoProfissionalProfissaoHibernate
		extends DaoHibernate<ProfissionalProfissaoEntity, ProfissionalProfissaoPK>
		implements RepositoryProfissionalProfissao {

	private static final String PARAM_ID_PESSOA = "idPessoa";
	private static final String PARAM_PRINCIPAL = "principal";
	private static final String PARAM_ABREVIACAO = "abreviacao";
	private static final String ABREVIACAO_CARTEIRA_CONTADOR = "CRC";
	
	private static final long serialVersionUID = 1L;

	public DaoProfissionalProfissaoHibernate() {
		super(ProfissionalProfissaoEntity.class);
	}

	@Override
	public ProfissionalProfissaoEntity findContadorByCpf(String cpf) {
		StringBuilder hql = createCriteriaFindContador();
		hql.append(" and pes.cnpjCpf = :cpf ");
		Query query = createQuery(hql.toString());
		setParametrosContador(query);
		query.setParameter("cpf", cpf);
		// uniqueResult returns null when no accountant has this CPF, and throws if more than one
		// principal accountant record matches.
		return (ProfissionalProfissaoEntity) query.uniqueResult();
	}

	@Override
	public List<ProfissionalProfissaoEntity> findAllContadores() {
		StringBuilder hql = createCriteriaFindContador();
		hql.append(" order by pes.nome");
		Query query = createQuery(hql.toString());
		setParametrosContador(query);
		return query.list();
	}

	@Override
	public ProfissionalProfissaoEntity findById(Long id) {
		StringBuilder hql = createCriteriaFindContador();
		// Filters on the person's id through the pes join, not on the composite key of the
		// profession record, so the result is that person's principal accountant record.
		hql.append(" and pes.id = :id ");
		Query query = createQuery(hql.toString());
		setParametrosContador(query);
		query.setParameter("id", id);
		return (ProfissionalProfissaoEntity) query.uniqueResult();
	}

	@Override
	public ProfissionalProfissaoEntity findContadorByPessoaId(Long pessoaId) {
		StringBuilder hql = createCriteriaFindContador();
		hql.append(" and pes.id = :id ");
		Query query = createQuery(hql.toString());
		setParametrosContador(query);
		query.setParameter("id", pessoaId);
		return (ProfissionalProfissaoEntity) query.uniqueResult();
	}

	@Override
	public Long getSequenceByPessoa(Long pessoa) {
		// Takes the highest sequencia among all profession records of the person's professional
		// entries, whatever the profession. No rows gives a null max and the first number 1;
		// otherwise the result is max plus one, so a max of 3 yields 4.
		Long sequence = (Long) findUniqueByHqlAny(
				"select max(pp.id.sequencia) from ProfissionalProfissao pp " +
				" join pp.id.profissional pf join pf.pessoa p " +
				" where p.id = ? ", new Object[] { pessoa });
		if (sequence == null)
			return 1L;
		return ++sequence;
	}

	/**
	 * Returns an open builder whose where clause already holds the abbreviation and principal
	 * conditions as unbound named parameters. Every caller must run setParametrosContador on the
	 * created query before executing it, and any appended text needs a leading space.
	 */
	private StringBuilder createCriteriaFindContador() {
		return new StringBuilder()
				.append("select pp from ProfissionalProfissao  pp")
				.append(" join pp.profissao pr")
				.append(" join pr.carteiraprofissional cp")
				.append(" join pp.id.profissional prof")
				.append(" join prof.pessoa pes")
				.append(" where cp.abreviacao = :"+PARAM_ABREVIACAO)
				.append(" and pp.principal = :"+PARAM_PRINCIPAL);
	}

	private void setParametrosContador(Query query) {
		query.setParameter(PARAM_ABREVIACAO, ABREVIACAO_CARTEIRA_CONTADOR);
		query.setParameter(PARAM_PRINCIPAL, SimNaoEnum.getSimShortText());
	}

	
	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.repository.aise.RepositoryProfissionalProfissao#findContadoresByPessoaMobiliario(br.com.ralronex.tributacao.domain.aise.PessoaEntity)
	 */
	@Override
	public List<ProfissionalProfissaoEntity> findContadoresByPessoaMobiliario(PessoaEntity pessoa) {
		// Walks from the EmpresaProfissional link of the given company person to its
		// professional's profession record, keeping only principal ones whose card abbreviation
		// matches. It binds the same two values as setParametrosContador plus the person's id, so
		// pessoa must not be null.
		String hql = new StringBuilder()
		.append(" select ep.id.pessoaProfissional ")
		.append("   from EmpresaProfissional ep")
		.append("   join ep.id.pessoaProfissional pp")
		.append("   join pp.id.profissional profissional")
		.append("   join pp.profissao.carteiraprofissional cp")
		.append(" where cp.abreviacao = :").append(PARAM_ABREVIACAO)
		.append("   and   pp.principal = :").append(PARAM_PRINCIPAL)
		.append("   and   ep.id.pessoaEmpresa.id = :").append(PARAM_ID_PESSOA)
		.toString();
		Query queryContadorEmpresa = createQuery(hql);
		queryContadorEmpresa.setParameter(PARAM_ABREVIACAO, ABREVIACAO_CARTEIRA_CONTADOR);
		queryContadorEmpresa.setParameter(PARAM_PRINCIPAL, SimNaoEnum.getSimShortText());
		queryContadorEmpresa.setParameter(PARAM_ID_PESSOA, pessoa.getId());
		return queryContadorEmpresa.list();
	}
}
