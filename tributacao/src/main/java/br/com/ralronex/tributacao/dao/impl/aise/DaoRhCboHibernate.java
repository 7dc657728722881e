/*
 * Looks up CBO occupation entries (RhCbo) for activity configuration: those a property's location
 * allows, those it does not, text searches and single-code lookups. Three methods share one
 * six-entity HQL join. In it, a configuration tied to the CBO must have a permitted zoning and a
 * permitted axis that both match a frontage (testada) of the property named by the tipo and codigo
 * of CadastroGeralAisePK. The two isXxxPermitidoCbo methods instead check axis and zoning
 * separately, only for configurations of type 'CBO'. The search methods use criteria with one
 * case-insensitive substring condition per word, restricted to active rows and ordered by
 * descricao.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.filter.FiltroConfiguracaoAtividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryRhCbo;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.EloSqlUtils;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * 
 * Classe Consulta CBO ATIVIDADE.
 *
 */
@Repository("repositoryCbo")
public class DaoRhCboHibernate extends DaoHibernate<RhCboEntity, Long> implements RepositoryRhCbo {
	
    private static final long serialVersionUID = 1L;
    
	/**
	 * Construtor classe DaoRhCboHibernate
	 */
	public DaoRhCboHibernate() {
	    super(RhCboEntity.class);
	}
	
	/**
	 * 
	 * Metodo de Consulta por CBO.
	 */
	@Override
	public List<RhCboEntity> carregaListaAtividadesCbo(CadastroGeralAisePK cadastroGeralPK) {
		StringBuilder qry = new StringBuilder();
		// DISTINCT is needed because one CBO can reach the property through several
		// configurations, zonings, axes or frontages, which would otherwise repeat it.
		qry.append("select DISTINCT r from RhCbo r, ConfiguracaoAtividade conf, ZoneamentoPermitido z, EixoPermitido e, CadastroImobiliarioTestadaEntity t, CadastroImobiliario i ");
		qry.append("where conf.cbo = r.id ");
		qry.append("and z.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade "); 
		qry.append("and e.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		// The frontage must carry both the permitted axis and the permitted zoning of the same
		// configuration, not merely one of them.
		qry.append("and t.eixo.idEixo = e.eixo.idEixo "); 
		qry.append("and t.zoneamento.idZoneamento = z.zoneamento.idZoneamento "); 
		// The property is tied to its frontage by both parts of its composite key, tipo and
		// codigo.
		qry.append("and i.id.tipo = t.id.cadastroImobiliario.id.tipo ");
		qry.append("and i.id.codigo = t.id.cadastroImobiliario.id.codigo ");
		qry.append("and i.id.tipo = " + cadastroGeralPK.getTipo());
		// The leading space keeps the appended tipo value from running into the next keyword.
		qry.append(" and i.id.codigo = " + cadastroGeralPK.getCodigo());
		
		return findByHql(qry.toString());
	}
	
	/**
	 * 
	 * Metodo de Consulta por CBO Nao Permitidos;
	 */
	@Override
	public List<RhCboEntity> carregaListaCbosNaoPermitidos(CadastroGeralAisePK cadastroGeralPK) {
		StringBuilder qry = new StringBuilder();
		// Returns the complement: every CBO whose id is not among those the property's
		// configurations permit, including CBOs with no configuration at all.
		qry.append("select DISTINCT r from RhCbo r where r.id not in (");
		
		qry.append("select r.id from RhCbo r, ConfiguracaoAtividade conf, ZoneamentoPermitido z, EixoPermitido e, CadastroImobiliarioTestadaEntity t, CadastroImobiliario i ");
		qry.append("where conf.cbo = r.id ");
		qry.append("and z.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade "); 
		qry.append("and e.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		qry.append("and t.eixo.idEixo = e.eixo.idEixo "); 
		qry.append("and t.zoneamento.idZoneamento = z.zoneamento.idZoneamento "); 
		qry.append("and i.id.tipo = t.id.cadastroImobiliario.id.tipo ");
		qry.append("and i.id.codigo = t.id.cadastroImobiliario.id.codigo ");
		qry.append("and i.id.tipo = " + cadastroGeralPK.getTipo());
		// The trailing parenthesis closes the "not in" subquery opened above.
		qry.append(" and i.id.codigo = " + cadastroGeralPK.getCodigo() + ")");
		
		return findByHql(qry.toString());
	}
	
	/**
	 * 
	 * Metodo de Consulta por Atividade.
	 */
	@Override
	public List<RhCboEntity> carregaListaAtividadesCboPorDescricao(String descricao) {
		// Each space-separated word becomes its own condition, all combined with AND, so "a b"
		// needs both substrings in any order. A double space yields an empty word, whose "%%"
		// pattern matches any non-null description.
		String[] params = descricao.split(" ");

		DetachedCriteria criteria = DetachedCriteria.forClass(RhCboEntity.class);
		for (String param : params) {
			criteria.add(Restrictions.ilike("descricao", param, MatchMode.ANYWHERE));
		}
		criteria.add(Restrictions.eq("ativo", "S"));
		criteria.addOrder(Order.asc("descricao"));

		// The 0 and 10 window arguments go to the inherited paged lookup, keeping this search
		// short.
		return findByCriteria(criteria, 0, 10);
	}
    
	/**
	 * 
	 * Metodo Verificar Cbo Configuracao.
	 */
	@Override
	public boolean verificarCboConfiguracao(CadastroGeralAisePK cadastroGeralPK, String codigoCbo) {
		// A null code answers false without running any query.
		if (codigoCbo == null) {
			return false;
		}
		StringBuilder qry = new StringBuilder();
		qry.append("select DISTINCT r from RhCbo r, ConfiguracaoAtividade conf, ZoneamentoPermitido z, EixoPermitido e, CadastroImobiliarioTestadaEntity t, CadastroImobiliario i ");
		qry.append("where conf.cbo = r.id ");
		qry.append("and z.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade "); 
		qry.append("and e.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		qry.append("and t.eixo.idEixo = e.eixo.idEixo "); 
		qry.append("and t.zoneamento.idZoneamento = z.zoneamento.idZoneamento "); 
		qry.append("and i.id.tipo = t.id.cadastroImobiliario.id.tipo ");
		qry.append("and i.id.codigo = t.id.cadastroImobiliario.id.codigo ");
		qry.append("and i.id.tipo = " + cadastroGeralPK.getTipo());
		qry.append(" and i.id.codigo = " + cadastroGeralPK.getCodigo());
		// The CBO code is the only bound parameter; Long.valueOf throws NumberFormatException for
		// non-numeric text rather than returning false.
		qry.append(" and r.cbo = ?");
		
		List<RhCboEntity> lista = findByHql(qry.toString(), new Object[] {Long.valueOf(codigoCbo)});
		
		// Any row means the code is permitted at this property's location.
		if (lista.size() > 0) {
			//CBO correto foi encontrado
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean isEixoPermitidoCbo(CadastroImobiliarioEntity cadastroImobiliario, RhCboEntity rhCbo ){
		StringBuilder hql = new StringBuilder();
		// Checks the axis only, and only for configurations of type 'CBO'.
		hql.append(" select ep from EixoPermitido ep ");
		hql.append(" inner join ep.configuracaoAtividade config ");
		// Matches on the property's axis entity; config.idAtividade holds the CBO id, so
		// configurations of other types are ignored.
		hql.append(" where ep.eixo = :eixo ");
		hql.append(" and config.tipo = 'CBO' ");
		hql.append(" and config.idAtividade = :cbo ");
		
		Query query = EloSqlUtils.createQuery(hql.toString());
		query.setParameter("eixo", cadastroImobiliario.getEixo());
		query.setParameter("cbo", rhCbo.getId());
		
		// Permitted when the query yields at least one permitted-axis row.
		return !(EloListUtils.safeIsEmpty(query.list()));
	}
	
	@Override
	public boolean isZoneamentoPermitidoCbo(CadastroImobiliarioEntity cadastroImobiliario, RhCboEntity rhCbo ){
		StringBuilder hql = new StringBuilder();
		hql.append(" select zp from ZoneamentoPermitido zp ");
		hql.append(" inner join zp.configuracaoAtividade config ");
		// Same check as the axis method, but against the property's zoning.
		hql.append(" where zp.zoneamento = :zoneamento ");
		hql.append(" and config.tipo = 'CBO' ");
		hql.append(" and config.idAtividade = :cbo ");
		
		Query query = EloSqlUtils.createQuery(hql.toString());
		query.setParameter("zoneamento", cadastroImobiliario.getZoneamento());
		query.setParameter("cbo", rhCbo.getId());
		
		return !(EloListUtils.safeIsEmpty(query.list())); 
		
	}
	
	/**
	 * 
	 * Metodo Consulta CBO Por Codigo.
	 */
	@Override
	public RhCboEntity consultaCboPorCodigo(String codigoAtividade) {
		DetachedCriteria criteria = DetachedCriteria.forClass(RhCboEntity.class);
		// Long.parseLong throws NumberFormatException for null or non-numeric codes.
		// findByCriteriaUnique expects at most one active row per code.
		criteria.add(Restrictions.eq("cbo", Long.parseLong(codigoAtividade)));
		criteria.add(Restrictions.eq("ativo", "S"));
		
		return findByCriteriaUnique(criteria);
	}
	
	/**
	 * 
	 * Metodo Carregar RHCBO.
	 */
	@Override
	public List<RhCboEntity> carregaListaRhCbo(String descricao, String atividade) {
		
		DetachedCriteria criteria = DetachedCriteria.forClass(RhCboEntity.class);
		
		// A null or empty description adds no description condition, so only the active flag and
		// any activity words restrict the search.
		if (descricao != null && (!descricao.isEmpty())) {
			String[] params = descricao.split(" ");
			for (String param : params) {
				criteria.add(Restrictions.ilike("descricao", param, MatchMode.ANYWHERE));
			}
		} 
		
		// Activity words are ANDed with the description words; if both arguments are empty, every
		// active CBO qualifies, up to the window.
		if (atividade != null && (!atividade.isEmpty())) {
			String[] params = atividade.split(" ");
			for (String param : params) {
				criteria.add(Restrictions.ilike("atividade", param, MatchMode.ANYWHERE));
			}
		}
		
		criteria.add(Restrictions.eq("ativo", "S"));
		criteria.addOrder(Order.asc("descricao"));
		
		return findByCriteria(criteria, 0, 30);
	}
	
	/**
	 * 
	 * Metodo Buscar CBO Cnae.
	 */
	@Override
	public List<RhCboEntity> consultarRhCboPorFiltroConfiguracaoAtividade(FiltroConfiguracaoAtividade filtroConfiguracaoAtividade) {
		DetachedCriteria criteria = DetachedCriteria.forClass(RhCboEntity.class);
		
		// The code is applied only when it is non-blank and all digits; "123" restricts cbo to
		// 123, while "12a" is silently ignored instead of failing.
		if (Objects.nonNull(filtroConfiguracaoAtividade.getCodigoAtividade()) 
				&& StringUtils.isNotBlank(filtroConfiguracaoAtividade.getCodigoAtividade()) 
				&& StringUtils.isNumeric(filtroConfiguracaoAtividade.getCodigoAtividade())) {
			criteria = criteria
					.add(Restrictions.eq("cbo", new Long(filtroConfiguracaoAtividade.getCodigoAtividade())));
		}
		
		if (Objects.nonNull(filtroConfiguracaoAtividade.getDescricao()) 
				&& StringUtils.isNotBlank(filtroConfiguracaoAtividade.getDescricao())) {
			criteria = criteria
					.add(Restrictions.ilike("descricao", filtroConfiguracaoAtividade.getDescricao(), MatchMode.ANYWHERE));
		}
		
		criteria = criteria
				.add(Restrictions.eq("ativo", SimNaoEnum.getSimShortText()));
		
		criteria = criteria
				.add(Restrictions.eq("tipo", "5"));
		
		// No result window is applied here, so every matching row is returned.
		return findByCriteria(criteria);
	}
}
