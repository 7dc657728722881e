/*
 * Persistence for web access accounts keyed by CPF: lookups by CPF, password and e-mail data
 * reads, sub-user listing and a paged search. findAcessosCadastrados builds one criteria in two
 * stages, first the shared restrictions here and then the company ones from the subclass's
 * preparaCriteriaAcessosWebEmpresa. It then counts the matches, adds the ordering and fetches one
 * page. The filter map is consumed along the way: each key handled here is removed, so the
 * subclass receives only the remaining keys. Ids come from the IDACESSOWEB sequence of the MAISISS
 * module rather than a module and table.
 */
package br.com.ralronex.tributacao.dao.impl;

import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.AcessoWebEmpresaEntity;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.vo.EmailVo;
import br.com.ralronex.tributacao.repository.RepositoryAcessoWeb;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;

public abstract class AbstractDaoAcessoWebHibernate extends DaoSequenciaHibernate<AcessoWebEntity, Long> implements RepositoryAcessoWeb{

	private static final long serialVersionUID = 4111776944367093038L;

	public AbstractDaoAcessoWebHibernate() {
            super(AcessoWebEntity.class);
    }

	@Override
	public AcessoWebEntity loadByCpf(String cpf){
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(AcessoWebEntity.class);
		detachedCriteria.add(Restrictions.eq("cpf", cpf));
		return (AcessoWebEntity) findByCriteriaUniqueAny(detachedCriteria);
	}

	@Override
	public AcessoWebEntity loadToLogin(String username) {
		return findByCriteriaUnique(DetachedCriteria.forClass(AcessoWebEntity.class)
				.add(Restrictions.eq("cpf", username))
				);
	}

	@Override
	public String getSenha(Long idAcessoWeb) {
		// The id is bound as a positional parameter; with no row the result is null, and if
		// several rows match only the first is used.
		List<String> senhas = findAnyByHql("select senha from AcessoWeb where id = ?", new Object[]{idAcessoWeb});
		if(senhas.size() != 0){
			return senhas.get(0);
		}
		return null;
	}

	@Override
	public List<AcessoWebEntity> findSubUsuarios(AcessoWebEntity acessoWebLiberou, AcessoWebEmpresaEntity acessoWebEmpresa) {
		// Users granted access by acessoWebLiberou within the registration of acessoWebEmpresa,
		// excluding the granting user's own link.
		return findByHql("select a.acessoWeb from AcessoWebEmpresa a where a.idCadastro = ? "
				+ " and a.acessoWebLiberou.id = ? "
				+ " and a.acessoWeb.id <> a.acessoWebLiberou.id", new Object[]{acessoWebEmpresa.getIdCadastro(), acessoWebLiberou.getId()});
	}

	@Override
	public EmailVo loadEmailSenha(AcessoWebEntity acessoWebLiberou) {
		// Projects cpf, dataNascimento and nome into an EmailVo by alias, so each alias must match
		// an EmailVo property for aliasToBean to fill it; cpf lands in cnpjCpf.
		return (EmailVo)findByCriteriaUniqueAny(
				DetachedCriteria.forClass(AcessoWebEntity.class, "a")
				.setProjection(Projections.projectionList()
						.add(Projections.property("a.cpf").as("cnpjCpf"))
						.add(Projections.property("dataNascimento").as("dataNascimento"))
						.add(Projections.property("nome").as("nome")))
						.add(Restrictions.eq("id", acessoWebLiberou.getId()))
						.setResultTransformer(Transformers.aliasToBean(EmailVo.class)));

	}

	/**
	 * Each date helper removes the keys it used, so later stages do not apply them again.
	 */
	protected void adicionarRestricaoMenorOuIgual(HashMapEloFilter filtros,	DetachedCriteria dc) {
		dc.add(Restrictions.le("acesso.dataCadastro", filtros.get("dataFinal")));
		filtros.remove("dataFinal");
	}

	protected void adicionarRestricaoMaiorOuIgual(HashMapEloFilter filtros,	DetachedCriteria dc) {
		dc.add(Restrictions.ge("acesso.dataCadastro", filtros.get("dataInicial")));
		filtros.remove("dataInicial");
	}

	protected void adicionarRestricaoIntervaloData(HashMapEloFilter filtros, DetachedCriteria dc) {
		// between is inclusive at both ends.
		dc.add(Restrictions.between("acesso.dataCadastro", filtros.get("dataInicial"), filtros.get("dataFinal")));
		filtros.remove("dataInicial");
		filtros.remove("dataFinal");
	}

	@Override
	public Page<AcessoWebEntity> findAcessosCadastrados(HashMapEloFilter filtros, Integer pagina, Integer tamanhoPagina) {
		DetachedCriteria criteriaAcessoWeb = preparaCriteriaAcessosWeb(filtros);

		preparaCriteriaAcessosWebEmpresa(filtros, criteriaAcessoWeb);

		// The count runs over the same restrictions before the ordering is added and gives the
		// total for the Page, not just this page.
		Long quantidadeTotal = contarResultado(criteriaAcessoWeb);

		criteriaAcessoWeb.addOrder(Order.asc("acesso.dataCadastro"));

		// Pages are numbered from 1: page 3 of size 20 starts at row 40.
		int primeiroRegistro = tamanhoPagina * (pagina-1);

		List<AcessoWebEntity> resultado = findByCriteria(criteriaAcessoWeb, primeiroRegistro, tamanhoPagina);
		return new Page<AcessoWebEntity>(resultado, quantidadeTotal);
	}

	private DetachedCriteria preparaCriteriaAcessosWeb(HashMapEloFilter filtros) {
		// The alias acesso is what the date helpers, the situacao filter and the ordering refer
		// to.
		DetachedCriteria criteriaAcessoWeb = DetachedCriteria.forClass(AcessoWebEntity.class, "acesso");

		if(filtros.containsKey("cpf") ){
			criteriaAcessoWeb.add(
					Restrictions.eq("acesso.cpf", filtros.get("cpf"))
					);
			filtros.remove("cpf");
		}

		// Both dates give a closed range; only one of them gives an open-ended bound.
		if (filtros.containsKey("dataInicial") && filtros.containsKey("dataFinal")) {
			adicionarRestricaoIntervaloData(filtros, criteriaAcessoWeb);
		} else if (filtros.containsKey("dataInicial")) {
			adicionarRestricaoMaiorOuIgual(filtros, criteriaAcessoWeb);
		} else if (filtros.containsKey("dataFinal")) {
			adicionarRestricaoMenorOuIgual(filtros, criteriaAcessoWeb);
		}

		if(filtros.containsKey("situacao")){
			// situacao is compared directly with the ativo property, so its value must have that
			// property's type.
			criteriaAcessoWeb.add(Restrictions.eq("acesso.ativo", filtros.get("situacao")));
			filtros.remove("situacao");
		}
		return criteriaAcessoWeb;
	}


	/**
	 * Called after cpf, date and situacao keys are removed; findAcessosCadastrados ignores the
	 * return value, so restrictions must go on the criteria passed in.
	 */
	protected abstract DetachedCriteria preparaCriteriaAcessosWebEmpresa (HashMapEloFilter filtros, DetachedCriteria criteriaAcessoWeb);


	/**
	 * True when either contributor filter key is present.
	 */
	protected boolean existeFiltroAcessoWebEmpresa(HashMapEloFilter filtros) {
		return filtros.containsKey("cnpjCpfContribuinte") || filtros.containsKey("nomeRazaoSocialContribuinte");
	}

	/**
	 * Draws ids from the MAISISS module's IDACESSOWEB sequence instead of the modulo and tabela
	 * fields.
	 */
	@Override
	public Long nextSequence() {
		return super.getSequence(Modulo.MAISISS, "IDACESSOWEB");
	}

}
