/*
 * Loads property cadastros with Hibernate criteria joined to their cadastro geral, and to the
 * linked person where a search needs name or document. Each query filters out records flagged as
 * deleted or inactive, though the filters differ in how they treat a null flag. Lookups run by
 * exact key, by optional code, name and CPF/CNPJ, or by a free-text value tried both as an
 * inscription and as a numeric code.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.CadastroGeral;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroImobiliario;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Repository for property cadastros, keyed by the cadastro geral key (tipo, codigo).
 */
@Repository("repositoryCadastroImobiliario")
public class DaoCadastroImobiliarioHibernate extends DaoSequenciaHibernate<CadastroImobiliarioEntity, CadastroGeralAisePK>
		implements RepositoryCadastroImobiliario {

	private static final long serialVersionUID = 4491018052192974660L;

	public DaoCadastroImobiliarioHibernate() {
		super(CadastroImobiliarioEntity.class);
	}

	/**
	 * Both parts of the key must match. The deletion filter keeps rows whose exclusaoLogica
	 * differs from the Sim text or is null. The isNull branch is needed because a "not equal"
	 * comparison in SQL is never true for a null column.
	 */
	@Override
	public CadastroImobiliarioEntity getCadastroImobiliarioPorCodigo(Long tipoCadastro, Long cadastroGeral) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroImobiliarioEntity.class)
				.createAlias("cadastroGeral", "cg").add(Restrictions.eq("id.codigo", cadastroGeral))
				.add(Restrictions.eq("id.tipo", tipoCadastro))
				.add(Restrictions.or(Restrictions.ne("cg.exclusaoLogica", SimNaoEnum.getSimShortText()),
						Restrictions.isNull("cg.exclusaoLogica")));

		return findByCriteriaUnique(criteria);


	}

	/**
	 * Every filter is optional. The code applies only when above zero, and the CPF/CNPJ must match
	 * exactly. The name is split on single spaces, and each piece must appear anywhere in the
	 * person's name, ignoring case. For example, "maria silva" adds two conditions, one containing
	 * maria and one containing silva.
	 */
	@Override
	public List<CadastroImobiliarioEntity> carregaListaCadastroImobiliarioPorCnpjCpfNome(Long cadastroGeral, String nome,
			String cnpjCpf) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroImobiliarioEntity.class);
		criteria.createAlias("cadastroGeral", "cg");
		criteria.createAlias("cg.pessoa", "p");
		if (cadastroGeral != null && cadastroGeral > 0) {
			criteria.add(Restrictions.eq("id.codigo", cadastroGeral));
		}

		if (cnpjCpf != null && !cnpjCpf.trim().isEmpty()) {
			criteria.add(Restrictions.eq("p.cnpjCpf", cnpjCpf));
		}

		if (nome != null && !nome.trim().isEmpty()) {
			String[] params = nome.split(" ");
			for (String param : params) {
				criteria.add(Restrictions.ilike("p.nome", param, MatchMode.ANYWHERE));
			}
		}
		// Only a "not equal" comparison is used here, so people whose inativo flag is null are
		// left out as well.
		criteria.add(Restrictions.ne("p.inativo", SimNaoEnum.getSimShortText()));
		criteria.addOrder(Order.asc("p.nome"));
		return findByCriteria(criteria);
	}

	/**
	 * Delegates to the superclass, exposing refresh through the repository interface.
	 */
	@Override
	public CadastroImobiliarioEntity refresh(CadastroImobiliarioEntity instance) {
		return super.refresh(instance);
	}

	/**
	 * The input is always compared with inscricaoCadastral. If the extracted digits parse as a
	 * Long, it is also compared with the cadastro code. For example, if somenteNumeros yields
	 * "123", the condition is inscricaoCadastral = input or codigo = 123. Otherwise both sides of
	 * the or repeat the inscription test. Only imobiliario-type cadastros whose exclusaoLogica
	 * equals the Nao text are returned, so a null flag is excluded here.
	 */
	@Override
	public List<CadastroImobiliarioEntity> getCadastroImobiliarioPorCodigoOuInscricao(String codigo) {
		Long codigoNumerico = somenteNumerosComoLong(codigo);
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroImobiliarioEntity.class)
				.createAlias("cadastroGeral", "cg").add(Restrictions.eq("cg.id.tipo", CadastroGeral.TIPOCADASTRO_IMOBILIARIO)).add(Restrictions.or(
						Restrictions.eq("inscricaoCadastral", codigo),
						codigoNumerico == null ? Restrictions.eq("inscricaoCadastral", codigo)
								: Restrictions.eq("cg.id.codigo", codigoNumerico)))
				.add(Restrictions.eq("cg.exclusaoLogica", SimNaoEnum.getNaoShortText()));

		return findByCriteria(criteria);
	}

	/**
	 * Long.valueOf throws NumberFormatException for an empty string or a value outside the long
	 * range. The catch turns those cases into null, so the caller falls back to matching the
	 * inscription alone.
	 */
	private static Long somenteNumerosComoLong(String codigo) {
		try {
			return Long.valueOf(EloStringUtils.somenteNumeros(codigo));
		} catch (NumberFormatException e) {
			return null;
		}
	}

}
