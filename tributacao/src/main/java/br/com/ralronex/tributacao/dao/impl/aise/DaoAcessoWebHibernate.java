/*
 * Hibernate repository for web access users (AcessoWebEntity) and their permission types, built on
 * a shared abstract DAO. A hook builds a chain of correlated EXISTS subqueries that filters
 * accesses by the person behind a linked company. Two finders build criteria either from module
 * names or from the fields of a value object, and they add a restriction only for each value that
 * is filled in.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.impl.AbstractDaoAcessoWebHibernate;
import br.com.ralronex.tributacao.domain.AcessoWebEmpresaEntity;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.AcessoWebTipoPermissaoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.vo.AcessoWebVo;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.springframework.stereotype.Repository;

@Repository("daoAcessoWebHibernate")
public class DaoAcessoWebHibernate extends AbstractDaoAcessoWebHibernate {

	private static final long serialVersionUID = 1L;

    protected DetachedCriteria preparaCriteriaAcessosWebEmpresa(HashMapEloFilter filtros, DetachedCriteria criteriaAcessoWeb) {
        // Returned as null when no company filter is present, so callers must handle that case.
        DetachedCriteria criteriaAcessoWebEmpresa = null;
        
        if (existeFiltroAcessoWebEmpresa(filtros)) {
            //Cria a subquery de AcessoWebEmpresa
            criteriaAcessoWebEmpresa = DetachedCriteria.forClass(AcessoWebEmpresaEntity.class, "acessoEmpresa");
            // Correlates on the outer alias acesso, so criteriaAcessoWeb must be created with that
            // alias for the subquery to resolve.
            criteriaAcessoWebEmpresa.add(Restrictions.eqProperty("acessoEmpresa.acessoWeb.id", "acesso.id")).setProjection(Projections.property("acessoEmpresa.id"));
            
            //Cria a subquery de Pessoa
            DetachedCriteria criteriaPessoa = DetachedCriteria.forClass(CadastroGeralAiseEntity.class, "cadastroGeral");
            criteriaPessoa.createAlias("cadastroGeral.pessoa", "pessoa")
            			.add(Restrictions.eqProperty("cadastroGeral.idUnico", "acessoEmpresa.idCadastro")).setProjection(Projections.property("cadastroGeral.idUnico"));
            // criteriaPessoa is wrapped in EXISTS before its person filters are added, and the
            // restrictions below are added to that same object.
            criteriaAcessoWebEmpresa.add(Subqueries.exists(criteriaPessoa));
            criteriaAcessoWeb.add(Subqueries.exists(criteriaAcessoWebEmpresa));
            
            if (filtros.containsKey("cnpjCpfContribuinte")) {
            	criteriaPessoa.add(Restrictions.eq("pessoa.cnpjCpf", filtros.get("cnpjCpfContribuinte")));
            	// Removes the key from the caller's map, so after this call the map no longer
            	// holds this filter.
            	filtros.remove("cnpjCpfContribuinte");
            }
            
            if (filtros.containsKey("nomeRazaoSocialContribuinte")) {
            	// Case-insensitive match anywhere in the name, e.g. "ltda" matches "Padaria
            	// Central LTDA".
            	criteriaPessoa.add(Restrictions.ilike("pessoa.nome", (String) filtros.get("nomeRazaoSocialContribuinte"), MatchMode.ANYWHERE));
            	filtros.remove("nomeRazaoSocialContribuinte");
            }
        }
        
		return criteriaAcessoWebEmpresa;
	}

	public List<AcessoWebTipoPermissaoEntity> carregaListaAcessoWebTipoPermissaoPorModulo(String... modulos) {
		DetachedCriteria criteria = DetachedCriteria.forClass(AcessoWebTipoPermissaoEntity.class);
		// Matches permission types whose module equals any of the given names.
		criteria.add(Restrictions.in("modulo", modulos));
		return findByCriteriaAny(criteria);
	}

	public List<AcessoWebEntity> carregarListaUsuariosAcessoWebPorNomeCpfSituacao(AcessoWebVo acessoWebVo) {

		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(AcessoWebEntity.class);

		// Loads the permission type association with a separate select instead of a join.
		detachedCriteria.setFetchMode("acessoWebTipoPermissao", FetchMode.SELECT);

		// Each filter applies only when its value is non-empty, so an empty value object returns
		// every access record; the document is compared exactly with the cpf column.
		if (!EloStringUtils.isEmpty(acessoWebVo.getDocumento())) {
			detachedCriteria.add(Restrictions.eq("cpf", acessoWebVo.getDocumento()));
		}

		if (!EloStringUtils.isEmpty(acessoWebVo.getNome())) {
			// Case-insensitive match anywhere, e.g. "silva" matches "Ana Silva Costa".
			detachedCriteria.add(Restrictions.ilike("nome", acessoWebVo.getNome(), MatchMode.ANYWHERE));
		}

		if (!EloStringUtils.isEmpty(acessoWebVo.getAtivo())) {
			detachedCriteria.add(Restrictions.eq("ativo", acessoWebVo.getAtivo()));
		}

		return findByCriteria(detachedCriteria);

	}

}
