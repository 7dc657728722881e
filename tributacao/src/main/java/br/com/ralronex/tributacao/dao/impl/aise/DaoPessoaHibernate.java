/*
 * Hibernate repository for people, looked up by CPF/CNPJ, name, birth date or unique id, with new
 * codes drawn from a named sequence through DaoSequenciaHibernate. Most single-person lookups run
 * an ordered list query and take the first element through primeiro. So several matches return the
 * first by that order instead of failing, and no match returns null. The optional
 * CPF/CNPJ-and-name filter is built by criteriaPorCpfCnpjNome and reused for entity lists, id
 * lists and paged results.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.type.elodate.EloDate;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryPessoa")
public class DaoPessoaHibernate extends DaoSequenciaHibernate<PessoaEntity, Long> implements RepositoryPessoa {

	private static final long serialVersionUID = 1L;

	public DaoPessoaHibernate() {
		super(PessoaEntity.class);
	}

	@Override
	public PessoaEntity carregaPessoaPorCpfCnpj(String cnpjCpf) {
		// The list is ordered by id, so when several people share a CPF/CNPJ the lowest id is
		// returned.
		return primeiro(carregaPessoasPorCpfCnpj(cnpjCpf));
	}

	@Override
	public PessoaEntity carregaPessoaPorCnpjCpfNome(String cnpjCpf, String nome) {
		// The list is ordered by name, so the alphabetically first match is returned.
		return primeiro(carregaListaPessoaPorCpfCnpjNome(cnpjCpf, nome));
	}

	@Override
	public List<PessoaEntity> carregaPessoasPorCpfCnpj(String cnpjCpf) {
		DetachedCriteria criteria = DetachedCriteria.forClass(PessoaEntity.class)
				.add(Restrictions.eq("cnpjCpf", cnpjCpf))
				.addOrder(Order.asc("id"));
		return findByCriteria(criteria);
	}

	@Override
	public List<PessoaEntity> carregaListaPessoaPorCpfCnpjNome(String cnpjCpf, String nome) {
		// With both arguments empty no restriction is added, and every person is listed.
		DetachedCriteria criteria = criteriaPorCpfCnpjNome(cnpjCpf, nome);
		criteria.addOrder(Order.asc("nome"));
		return findByCriteria(criteria);
	}

	@Override
	public Long getSequence() {
		// Codes come from the sequence called "pessoa" in the CONFIGURACAO module.
		return getSequence(Modulo.CONFIGURACAO, "pessoa");
	}

	@Override
	public PessoaEntity loadByUniqueKey(final Long codigo) {
		return load(codigo);
	}

	/**
	 * The filter is built with cpfcnpj first and nome second, the reverse of this method's
	 * parameter order.
	 */
	@Override
	public Page<PessoaEntity> carregarListaPessoaPaginadoPorNomeCnpjCpf(String nome, String cpfcnpj, Integer nuMaxRegistros,
			Integer paginaSelecionada) {
		// paginaSelecionada is the index of the first row, as DaoHibernate.paging takes it.
		return paging(criteriaPorCpfCnpjNome(cpfcnpj, nome), Order.asc("nome"), paginaSelecionada, nuMaxRegistros);
	}

	@Override
	public PessoaEntity carregaPessoaMaisAntigaPorCpfCnpj(String cnpjCpf) {
		// Picks the oldest by inclusion date; the id order breaks ties between people included on
		// the same date.
		DetachedCriteria criteria = DetachedCriteria.forClass(PessoaEntity.class)
				.add(Restrictions.eq("cnpjCpf", cnpjCpf))
				.addOrder(Order.asc("dataInclusao"))
				.addOrder(Order.asc("id"));
		return primeiro(findByCriteria(criteria, 0, 1));
	}

	@Override
	public PessoaEntity carregarPessoaPorCpfEDataNascimento(String cpf, EloDate dtNascimento) {
		// dtNascimento must not be null, since toDate is called on it to build the equality.
		DetachedCriteria criteria = DetachedCriteria.forClass(PessoaEntity.class)
				.add(Restrictions.eq("cnpjCpf", cpf))
				.add(Restrictions.eq("dataNascimento", dtNascimento.toDate()))
				.addOrder(Order.asc("id"));
		return primeiro(findByCriteria(criteria, 0, 1));
	}

	@Override
	public Boolean existemPessoasAtivasCnpjCpf(String cnpjCpf) {
		DetachedCriteria criteria = DetachedCriteria.forClass(PessoaEntity.class)
				.add(Restrictions.eq("cnpjCpf", cnpjCpf))
				.add(Restrictions.eq("inativo", SimNaoEnum.getNaoShortText()));
		return contarResultado(criteria) > 0L;
	}

	@Override
	public PessoaEntity loadByUniqueKeyClone(final Long codigo) {
		PessoaEntity pessoa = load(codigo);
		// A missing person gives null instead of a call to clone.
		return pessoa != null ? pessoa.clone() : null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Long> carregaListaPessoaIDPorCpfCnpjNome(String cnpjCpf, String nome) {
		// Projecting the id makes the query return Long values, hence the unchecked result. The
		// filter is the same as for the entity list, but the order is by id.
		DetachedCriteria criteria = criteriaPorCpfCnpjNome(cnpjCpf, nome)
				.setProjection(Projections.property("id"))
				.addOrder(Order.asc("id"));
		return findByCriteriaAny(criteria);
	}

	@Override
	public PessoaEntity carregaPessoaPorIdUnico(Long idUnico) {
		DetachedCriteria criteria = DetachedCriteria.forClass(PessoaEntity.class)
				.add(Restrictions.eq("idUnico", idUnico));
		// idUnico is expected to identify one person; other outcomes are handled by
		// findByCriteriaUnique.
		return findByCriteriaUnique(criteria);
	}

	/**
	 * CPF/CNPJ must match exactly and the name anywhere, ignoring case; an empty value is left out.
	 */
	private DetachedCriteria criteriaPorCpfCnpjNome(String cnpjCpf, String nome) {
		DetachedCriteria criteria = DetachedCriteria.forClass(PessoaEntity.class);
		if (!EloStringUtils.isEmpty(cnpjCpf)) {
			criteria.add(Restrictions.eq("cnpjCpf", cnpjCpf));
		}
		if (!EloStringUtils.isEmpty(nome)) {
			// ANYWHERE matches the text at any position and ilike ignores case, so "silva" matches
			// "Da Silva".
			criteria.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
		}
		return criteria;
	}

	private PessoaEntity primeiro(List<PessoaEntity> pessoas) {
		// An empty result gives null; otherwise the first element by the query's order is
		// returned.
		return EloListUtils.safeIsEmpty(pessoas) ? null : pessoas.get(0);
	}

}
