/*
 * Hibernate repository for social contracts keyed by a composite id whose sequence number orders
 * the contracts of one cadastro mobiliario. The "last" contract is the one with the highest
 * sequence, and internalFindLastContratoSocial finds it for loadSocio,
 * findLastContratoByCadastroGeral and, through it, findByCpfSocioAdministrador. saveOrUpdate gives
 * new entities the next sequence from retornarSequenciaContratoSocial before persisting, so
 * sequence numbering depends on saves going through this override.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPK;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocial;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository(value = "repositoryContratoSocial")
public class DaoContratoSocialHibernate extends DaoHibernate<ContratoSocialEntity, ContratoSocialPK> implements RepositoryContratoSocial {

	private static final long serialVersionUID = 1L;

	public DaoContratoSocialHibernate() {
		super(ContratoSocialEntity.class);
	}

	@Override
	public Long retornarSequenciaContratoSocial(Long codCadGeral) {
		// Takes the maximum sequence filtered by the cadastro codigo only, not its tipo.
		String hql = "Select max(cs.id.sequencia) FROM ContratoSocial cs WHERE cs.id.cadastroMobiliario.id.codigo = " + codCadGeral;
		List<Long> lista = this.findAnyByHql(hql);
		// An aggregate query yields one row even when nothing matches, with a null value, so index
		// 0 exists. For example, sequences 1, 2 and 3 give a max of 3 and a result of 4, while no
		// contracts give null and a result of 1.
		Long sequLong = lista.get(0);
		if (sequLong == null) {
			sequLong = new Long(1);
		}
		else {
			sequLong++;
		}

		return sequLong;
	}

	private ContratoSocialEntity internalFindLastContratoSocial(CadastroGeralAisePK cadastroGeralAisePK, String cnpj) {
		// Descending sequence order makes the first result the latest contract. Both filters are
		// optional, and with both null it returns the highest-sequence contract of the whole
		// table.
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(ContratoSocialEntity.class, "cs").addOrder(Order.desc("cs.id.sequencia"));
		if (cadastroGeralAisePK != null) {
			detachedCriteria.add(Restrictions.eq("cs.id.cadastroMobiliario.id", cadastroGeralAisePK));
		}

		if (cnpj != null) {
			// The inner joins reach the person through the cadastro geral, so contracts without a
			// linked person are excluded when a CNPJ is given.
			detachedCriteria.createAlias("cs.id.cadastroMobiliario", "cm", CriteriaSpecification.INNER_JOIN);
			detachedCriteria.createAlias("cm.cadastroGeral.pessoa", "p", CriteriaSpecification.INNER_JOIN);
			detachedCriteria.add(Restrictions.eq("p.cnpjCpf", cnpj));
		}

		List<ContratoSocialEntity> listContratoSocialAlteracao = this.findByCriteria(detachedCriteria);

		if (listContratoSocialAlteracao.isEmpty()) {
			return null;
		}

		return listContratoSocialAlteracao.get(0);
	}

	private ContratoSocialPessoaEntity loadSocio(CadastroGeralAisePK cadastroGeralAisePK, String cnpj, String cpf) {
		// Without a latest contract there is no cadastro key to search partners under, so null is
		// returned.
		ContratoSocialEntity contratoSocialEntity = internalFindLastContratoSocial(cadastroGeralAisePK, cnpj);
		if (contratoSocialEntity == null) {
			return null;
		}

		// Partners are matched on tipo and codigo of the latest contract's cadastro plus the
		// person's document, and the contract's sequence is not part of the filter. Only the first
		// row found is returned.
		List<ContratoSocialPessoaEntity> listContratoSocialSocios = this.findAnyByHql("from ContratoSocialPessoa "
				+ "where id.contratoSocial.id.cadastroMobiliario.id.tipo = ? "
				+ "and id.contratoSocial.id.cadastroMobiliario.id.codigo = ?"
				+ "and id.pessoa.cnpjCpf = ?", new Object[] { contratoSocialEntity.getId().getCadastroMobiliario().getId().getTipo(), contratoSocialEntity.getId().getCadastroMobiliario().getId().getCodigo(), cpf });

		if (listContratoSocialSocios.size() > 0) {
			return listContratoSocialSocios.get(0);
		}

		return null;
	}

	@Override
	public ContratoSocialPessoaEntity loadSocioByCadastroGeral(CadastroGeralAisePK cadastroGeralAisePK, String cpf) {
		// A null CNPJ leaves only the composite key filter in the contract lookup.
		return loadSocio(cadastroGeralAisePK, null, cpf);
	}

	@Override
	public List<ContratoSocialEntity> findByCpfSocioAdministrador(String cpf) {
		List<ContratoSocialEntity> listContratoSocial = new ArrayList<ContratoSocialEntity>();
		// Selects contracts in which the person with this document is marked responsible with 'S'.
		List<ContratoSocialEntity> lista = this.findByHql("select csp.id.contratoSocial from ContratoSocialPessoa csp where csp.id.pessoa.cnpjCpf = ? and csp.responsavel = 'S'", new Object[] { cpf });
		for (ContratoSocialEntity contratoSocial : lista) {
			ContratoSocialEntity contratoSocialAtual = this.findLastContratoByCadastroGeral(contratoSocial.getId().getCadastroMobiliario().getId());

			// Keeps a contract only if it is still the latest for its cadastro. For example, a
			// person responsible in sequence 2 of a cadastro that now has sequence 3 is dropped.
			if (contratoSocialAtual.getId().equals(contratoSocial.getId())) {
				listContratoSocial.add(contratoSocialAtual);
			}
		}

		return listContratoSocial;
	}

	@Override
	public ContratoSocialEntity findLastContratoByCadastroGeral(CadastroGeralAisePK cadastroGeralAisePK) {
		return internalFindLastContratoSocial(cadastroGeralAisePK, null);
	}

	@Override
	public ContratoSocialEntity getUltimoContratoSocial(CadastroMobiliarioEntity cadastroMobiliario) {
		StringBuilder query = new StringBuilder();
		query.append("SELECT cs ");
		query.append("	FROM ContratoSocial AS cs ");
		query.append("WHERE ");
		// Filters on both codigo and tipo, with the values written into the HQL text. The
		// descending order lets the first element be the latest contract, and null is returned
		// when there is none.
		query.append("	cs.id.cadastroMobiliario.id.codigo = ").append(cadastroMobiliario.getId().getCodigo()).append(" AND ");
		query.append("	cs.id.cadastroMobiliario.id.tipo = ").append(cadastroMobiliario.getId().getTipo()).append(" ");
		query.append("ORDER BY ");
		query.append("	cs.id.sequencia desc");

		List<ContratoSocialEntity> listaContrato = this.findByHql(query.toString());

		if (!listaContrato.isEmpty()) {
			return listaContrato.get(0);
		}

		return null;
	}

	@Override
	public ContratoSocialEntity findByContratoSocialById(ContratoSocialPK contratoSocialPK) {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(ContratoSocialEntity.class, "cs");
		// Matches on the whole composite id, so at most one entity is expected; null when absent.
		detachedCriteria.add(Restrictions.eq("cs.id", contratoSocialPK));
		List<ContratoSocialEntity> listaContratoSocial = this.findByCriteria(detachedCriteria);

		if (listaContratoSocial.isEmpty()) {
			return null;
		}

		return listaContratoSocial.get(0);
	}

	@Override
	public ContratoSocialEntity saveOrUpdate(ContratoSocialEntity entity) {

		// The sequence is part of the id, so it must be set before the super call persists the
		// entity; existing entities keep their key.
		if (entity.isNovo()) {
			entity.getId().setSequencia(this.retornarSequenciaContratoSocial(entity.getId().getCadastroMobiliario().getId().getCodigo()));
		}

		return super.saveOrUpdate(entity);
	}

	@Override
	public List<ContratoSocialEntity> findByCadastroGeralAndNumeroAlteracao(CadastroMobiliarioEntity cadastroMobiliario, Long numeroAlteracao) {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(ContratoSocialEntity.class, "cs");
		// Compares the whole cadastro association and returns every matching contract, possibly an
		// empty list.
		detachedCriteria.add(Restrictions.eq("cs.id.cadastroMobiliario", cadastroMobiliario));
		detachedCriteria.add(Restrictions.eq("cs.numeroAlteracao", numeroAlteracao));
		return this.findByCriteria(detachedCriteria);
	}

}
