/*
 * City queries over Hibernate by state, name, IBGE code and paged filters. Most searches join
 * unidadeFederacao, whose composite id holds codigoPais and unidadeFederacao. Several methods keep
 * only active cities, stored as 'S'. Others treat a city as valid only when it has an IBGE code
 * and, in some cases, a national code as well.
 */
package br.com.ralronex.tributacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.UnidadeFederacaoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.RepositoryCidade;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryCidade")
public class DaoCidadeHibernate  extends DaoHibernate<CidadeEntity, Long> implements RepositoryCidade{

	private static final long serialVersionUID = 1L;

	public DaoCidadeHibernate() {
		super(CidadeEntity.class);
	}

	@Override
	@Deprecated
	public List<CidadeEntity> findByUnidadeFederacao(UnidadeFederacaoEntity uf) {
		// Requires only the IBGE code; findCidadesValidasByUnidadeFederacao also requires
		// codigoNacional and orders by id.
		return findByHql("from Cidade where codigoibge is not null and "
				+ "unidadeFederacao.id.codigoPais = ? and unidadeFederacao.id.unidadeFederacao = ?", 
				new Object[]{uf.getId().getCodigoPais(), uf.getId().getUnidadeFederacao()});
	}
	
	@Override
	public List<CidadeEntity> findCidadesValidasByUnidadeFederacao(UnidadeFederacaoEntity uf) {
		// createCriteria joins the state with an inner join, so cities without a state never
		// appear.
		DetachedCriteria criteria = DetachedCriteria.forClass(CidadeEntity.class, "c")
			.createCriteria("c.unidadeFederacao", "u")
				.add(Restrictions.isNotNull("c.codigoIBGE"))
				.add(Restrictions.isNotNull("c.codigoNacional"))
				.add(Restrictions.eq("u.id.codigoPais", uf.getId().getCodigoPais()))
				.add(Restrictions.eq("u.id.unidadeFederacao", uf.getId().getUnidadeFederacao()))
				.addOrder(Order.asc("c.id"));
		
		return findByCriteriaAny(criteria);
	}

	@Override
	@SuppressWarnings("unchecked")
	public CidadeEntity findByUFCidade(String uf, String cidade) {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CidadeEntity.class);
		// Both the state code and the city name must match exactly, ignoring case, with no
		// wildcard.
		detachedCriteria.createAlias("unidadeFederacao", "uf", Criteria.INNER_JOIN);
		detachedCriteria.add(Restrictions.eq("uf.id.unidadeFederacao", uf).ignoreCase());
		detachedCriteria.add(Restrictions.eq("descricao", cidade).ignoreCase());
		List<CidadeEntity> cidadeEntities = findByCriteria(detachedCriteria);
		
		// When several cities share the name, the first one found is returned; with none, the
		// result is null.
		if(cidadeEntities.size() > 0){
			return cidadeEntities.get(0);
		}

		return null;
	}

	@Override
	@SuppressWarnings("deprecation")
	public CidadeEntity loadByCodigoIbge(Long codigoIbge, Boolean comDigito) {
		StringBuilder hql = new StringBuilder();
		
		hql.append("from Cidade c where c.ativa = 'S' ");
		
		// true compares the whole code; false compares its first six characters as text, so input
		// 355030 matches a stored 3550308. A null comDigito throws NullPointerException on
		// unboxing.
		if (comDigito) {
			hql.append("and c.codigoIBGE = ").append(codigoIbge);
		}else{
			hql.append("and substring(cast(c.codigoIBGE as string), 1, 6) = '").append(codigoIbge).append("'");
		}

		// Only active cities ('S'); no parameters are bound because the code is written into the
		// HQL.
		return (CidadeEntity) findUniqueByHqlAny(hql.toString(), new Object[0]);
	}

	@Override
	@Deprecated
	@SuppressWarnings("unchecked")
	public List<CidadeEntity> findByDescricao(String descricao){
		DetachedCriteria criteria = DetachedCriteria.forClass(CidadeEntity.class);
		// ilike with ANYWHERE is a case-insensitive substring match, so 'paulo' finds 'São Paulo'.
		criteria.add(Restrictions.ilike("descricao", descricao ,MatchMode.ANYWHERE));
		criteria.createAlias("unidadeFederacao", "uf");
		criteria.add(Restrictions.isNotNull("uf.id.codigoPais"));
		// The active flag comes from SimNaoEnum here, while the other methods use the literal 'S'.
		criteria.add(Restrictions.eq("ativa", SimNaoEnum.getSimShortText()));
		criteria.addOrder(Order.asc("id"));

		return findByCriteria(criteria);

	}

	@Override
	public List<CidadeEntity> findByDescricaoEAtiva(String descricao){
            DetachedCriteria criteria = DetachedCriteria.forClass(CidadeEntity.class);
            criteria.add(Restrictions.ilike("descricao", descricao ,MatchMode.ANYWHERE));
            criteria.add(Restrictions.eq("ativa", "S"));
            criteria.createAlias("unidadeFederacao", "uf");
            criteria.add(Restrictions.isNotNull("uf.id.codigoPais"));
            // Same filters as findByDescricao, except the active flag is the literal 'S' and
            // results are sorted by name rather than id.
            criteria.addOrder(Order.asc("descricao"));

            return findByCriteria(criteria);
        }

	@SuppressWarnings("unchecked")
	@Override
	public List<CidadeEntity> findCidadesByUF(String uf, String filtro) {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CidadeEntity.class);
		detachedCriteria.createAlias("unidadeFederacao", "uf", Criteria.INNER_JOIN);
		detachedCriteria.add(Restrictions.eq("uf.id.unidadeFederacao", uf).ignoreCase());
		// START means the name must begin with filtro, ignoring case.
		detachedCriteria.add(Restrictions.ilike("descricao", filtro, MatchMode.START));
		return findByCriteria(detachedCriteria);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Page<CidadeEntity> findCidadesByUFPaged(HashMapEloFilter filtros, Integer numeroPagina, Integer tamanhoPagina) {

		// Defaults when a key is missing: country 0 and an empty state code match only rows
		// holding exactly those values, while an empty description with ANYWHERE matches every
		// non-null name.
		Long codigoPais = 0L;
		String unidadeFederacao = "";
		String desc = "";
		
		if (filtros.containsKey("PAIS")) {
			// Throws ClassCastException if PAIS holds anything other than a Long.
			codigoPais = (Long) filtros.get("PAIS");
		}
		if (filtros.containsKey("UNIDADE_FEDERACAO")) {
			unidadeFederacao = (String) filtros.get("UNIDADE_FEDERACAO");
		}
		// VALOR_PESQUISA is used only when CAMPO_PESQUISA is also present; the field
		// CAMPO_PESQUISA names is never read, and the search always runs on descricao.
		if (filtros.containsKey("CAMPO_PESQUISA") && filtros.containsKey("VALOR_PESQUISA")) {
			desc = (String) filtros.get("VALOR_PESQUISA");
		}

		DetachedCriteria criteria = DetachedCriteria.forClass(CidadeEntity.class,"cid");
		criteria.add(Restrictions.isNotNull("cid.codigoIBGE"));
		criteria.add(Restrictions.isNotNull("cid.codigoNacional"));
		criteria.add(Restrictions.eq("cid.unidadeFederacao.id.codigoPais", codigoPais));
		criteria.add(Restrictions.eq("cid.unidadeFederacao.id.unidadeFederacao", unidadeFederacao));
		criteria.add(Restrictions.ilike("cid.descricao", desc,MatchMode.ANYWHERE));

		// paging applies the id order together with the page number and size.
		return paging(criteria, Order.asc("id"), numeroPagina, tamanhoPagina);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<CidadeEntity> findAllUnlimited() {
		DetachedCriteria criteria = DetachedCriteria.forClass(CidadeEntity.class,"cid");
		criteria.add(Restrictions.isNotNull("cid.codigoIBGE"));
		criteria.addOrder(Order.asc("id"));
		// Calls the support object's findByCriteria directly instead of this class's
		// findByCriteria used elsewhere.
		return this.getEloDaoSupport().findByCriteria(criteria);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<CidadeEntity> findAllCidadesAtivas() {
		// Active cities only, in no specified order.
		return findByCriteria(DetachedCriteria.forClass(CidadeEntity.class).add(Restrictions.eq("ativa","S")));
	}
	
	@SuppressWarnings("unchecked")
	@Override
        public List<CidadeEntity> buscarCidadesAtivasPorUf(String uf, String descricao){
            // Like findByDescricaoEAtiva, narrowed to one state code compared without ignoreCase,
            // unlike findCidadesByUF.
            DetachedCriteria criteria = DetachedCriteria.forClass(CidadeEntity.class);
            criteria.add(Restrictions.ilike("descricao", descricao ,MatchMode.ANYWHERE));
            criteria.add(Restrictions.eq("ativa", "S"));
            criteria.createAlias("unidadeFederacao", "uf");
            criteria.add(Restrictions.isNotNull("uf.id.codigoPais"));
            criteria.add(Restrictions.eq("uf.id.unidadeFederacao", uf));
            criteria.addOrder(Order.asc("descricao"));

            return findByCriteria(criteria);
        }

}
