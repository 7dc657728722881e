/*
 * Hibernate repository for MEI activities. Several HQL queries join activity configuration,
 * allowed zonings and allowed axes to the frontages of one property identified by tipo and codigo.
 * From that join they return the allowed activities, the ones not allowed, or whether a CNAE code
 * is among the allowed ones. Criteria queries search activities by occupation text, CNAE code or
 * mobiliário link. Two checks decide whether CNAE codes are open to MEI service providers by
 * requiring every matching activity to carry the prestador flag.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.filter.FiltroConfiguracaoAtividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryAtividadeMei")
public class DaoAtividadeMeiHibernate extends DaoHibernate<AtividadeMeiEntity, Long> implements RepositoryAtividadeMei {

	private static final long serialVersionUID = 1L;

	public DaoAtividadeMeiHibernate() {
		super(AtividadeMeiEntity.class);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public AtividadeMeiEntity load(Long primaryKey) {
		return super.load(primaryKey);
	}
	
    @Override
    public List<AtividadeMeiEntity> carregaListaAtividadeMeiPorMobiliario(Long codigo) {
        // Filters the link entity by mobiliário codigo and projects atividadeMei, so the list
        // holds activities rather than link rows.
        DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioAtividadeMeiEntity.class).add(Restrictions.eq("cadastroMobiliario.id.codigo", codigo))
                .setProjection(Projections.property("atividadeMei"));
        return  findByCriteria(criteria);
    }
	
	/*
	 * Carrega a lista de meis permitidos para o zoneamento e eixo das testadas do imóvel, de acordo com as configurações de atividade
	 * */
	@Override
	public List<AtividadeMeiEntity> carregaListaAtividadeMei(CadastroGeralAisePK cadastroGeralPK) {
		StringBuilder qry = new StringBuilder();
		// An activity qualifies when one of its configurations has an allowed zoning and an
		// allowed axis that both match the same frontage of the property; DISTINCT drops repeats
		// when several frontages or configurations match.
		qry.append("select DISTINCT m from AtividadeMei m, ConfiguracaoAtividade conf, ZoneamentoPermitido z, EixoPermitido e, CadastroImobiliarioTestadaEntity t, CadastroImobiliario i ");
		qry.append("where conf.atividadeMei.atividadeMei = m.atividadeMei ");
		qry.append("and z.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		qry.append("and e.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		qry.append("and t.eixo.idEixo = e.eixo.idEixo ");
		qry.append("and t.zoneamento.idZoneamento = z.zoneamento.idZoneamento ");
		qry.append("and i.id.tipo = t.id.cadastroImobiliario.id.tipo ");
		qry.append("and i.id.codigo = t.id.cadastroImobiliario.id.codigo ");
		// The key values are concatenated into the HQL, and the next append starts with a space
		// because this one ends without one, e.g. tipo 2 and codigo 1500 give "and i.id.tipo = 2
		// and i.id.codigo = 1500".
		qry.append("and i.id.tipo = " + cadastroGeralPK.getTipo());
		qry.append(" and i.id.codigo = " + cadastroGeralPK.getCodigo());				
		
		return findByHql(qry.toString());
	}
	
	/*
	 * Carrega a lista de meis não permitidos para o zoneamento e eixo das testadas do imóvel, de acordo com as configurações de atividade
	 * */
	@Override
	public List<AtividadeMeiEntity> carregaListaAtividadesMeiNaoPermitidas(CadastroGeralAisePK cadastroGeralPK) {
		StringBuilder qry = new StringBuilder();
		// The allowed-activity join becomes a NOT IN subquery, so the result is every activity
		// whose code is absent from the allowed set, ordered by that code.
		qry.append("select DISTINCT m from AtividadeMei m where m.atividadeMei not in (");
		qry.append("select m.atividadeMei from AtividadeMei m, ConfiguracaoAtividade conf, ZoneamentoPermitido z, EixoPermitido e, CadastroImobiliarioTestadaEntity t, CadastroImobiliario i ");
		qry.append("where conf.atividadeMei.atividadeMei = m.atividadeMei ");
		qry.append("and z.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		qry.append("and e.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		qry.append("and t.eixo.idEixo = e.eixo.idEixo ");
		qry.append("and t.zoneamento.idZoneamento = z.zoneamento.idZoneamento ");
		qry.append("and i.id.tipo = t.id.cadastroImobiliario.id.tipo ");
		qry.append("and i.id.codigo = t.id.cadastroImobiliario.id.codigo ");
		qry.append("and i.id.tipo = " + cadastroGeralPK.getTipo());
		// The closing parenthesis ends the subquery before the order by clause is appended.
		qry.append(" and i.id.codigo = " + cadastroGeralPK.getCodigo() + ")");
		qry.append(" order by m.atividadeMei");
		
		return findByHql(qry.toString());
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<AtividadeMeiEntity> carregarListaMeiPorDescricao(String descricao, String prestador) {
		// Splits on single spaces and ANDs one ilike per word, so "salao beleza" needs both words
		// somewhere in ocupacao; consecutive spaces give an empty word, which matches any non-null
		// ocupacao.
		String[] params = descricao.split(" ");
		DetachedCriteria criteria = DetachedCriteria.forClass(AtividadeMeiEntity.class);
		for(String param : params){		
			criteria.add(Restrictions.ilike("ocupacao", param,MatchMode.ANYWHERE));
		}

		// Only the SIM value narrows the search to providers; any other value, null included,
		// returns providers and non-providers alike.
		if(SimNaoEnum.SIM.getShortText().equals(prestador)) {
			criteria.add(Restrictions.eq("prestador", prestador));
		}
		criteria.addOrder(Order.asc("ocupacao"));
		return findByCriteria(criteria, 0, 10);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public boolean verificarMeiNaConfiguracao(CadastroGeralAisePK cadastroGeralPK, String codCnae) {
		StringBuilder qry = new StringBuilder();
		qry.append("select DISTINCT m from AtividadeMei m, ConfiguracaoAtividade conf, ZoneamentoPermitido z, EixoPermitido e, CadastroImobiliarioTestadaEntity t, CadastroImobiliario i ");
		qry.append("where conf.atividadeMei.atividadeMei = m.atividadeMei ");
		qry.append("and z.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		qry.append("and e.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		qry.append("and t.eixo.idEixo = e.eixo.idEixo ");
		qry.append("and t.zoneamento.idZoneamento = z.zoneamento.idZoneamento ");
		qry.append("and i.id.tipo = t.id.cadastroImobiliario.id.tipo ");
		qry.append("and i.id.codigo = t.id.cadastroImobiliario.id.codigo ");
		qry.append("and i.id.tipo = " + cadastroGeralPK.getTipo());
		qry.append(" and i.id.codigo = " + cadastroGeralPK.getCodigo());	
		// Uses the allowed-activity join, narrowed by a CNAE code that is bound as a named
		// parameter.
		qry.append(" and m.cnae.codigo = :codCnae");
		Query query = EloSqlUtils.createQuery(qry.toString());
		query.setParameter("codCnae", codCnae);
		List<AtividadeMeiEntity> lista = new ArrayList<>();
		lista = query.list();
		// True when at least one allowed activity of the property has the given CNAE code.
		if(lista.size() > 0) {
			return true;
		}
		return false;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<AtividadeMeiEntity> consultaAtividadeMeiPorCnae(String codigoAtividade, String prestador) {
		StringBuilder hql = new StringBuilder();
		hql.append("select DISTINCT mei from AtividadeMei mei ");
		hql.append("inner join mei.cnae cnae ");
		hql.append("where cnae.codigo = :codigoAtividade");
		
		// This check and the one before binding must stay in step, because Hibernate fails when a
		// named parameter is set but absent from the HQL, or present but never set.
		if("S".equals(prestador)) {
			hql.append(" and mei.prestador = :prestador");
		}
		
		Query query = EloSqlUtils.createQuery(hql.toString());
		query.setParameter("codigoAtividade", codigoAtividade);
		
		if("S".equals(prestador)) {
			query.setParameter("prestador", prestador);
		}
		
		return query.list();
	}

	@Override
	public List<AtividadeMeiEntity> consultarAtividadeMeiPorFiltroConfiguracaoAtividade(FiltroConfiguracaoAtividade filtroConfiguracaoAtividade) {
		// The inner join leaves out activities that have no CNAE.
		DetachedCriteria criteria = DetachedCriteria.forClass(AtividadeMeiEntity.class, "atividade")
		.createAlias("atividade.cnae", "cnae", CriteriaSpecification.INNER_JOIN);
		
		// A null or blank code skips this filter, and the description below follows the same rule.
		if(Objects.nonNull(filtroConfiguracaoAtividade.getCodigoAtividade()) 
				&& StringUtils.isNotBlank(filtroConfiguracaoAtividade.getCodigoAtividade())) {
			criteria = criteria.add(Restrictions.eq("cnae.codigo", filtroConfiguracaoAtividade.getCodigoAtividade()));
		}
		
		//Somente CNAEs configurados para o MEI
		criteria = criteria.add(Restrictions.eq("cnae.movsn", SimNaoEnum.getSimShortText()));
		
		if(Objects.nonNull(filtroConfiguracaoAtividade.getDescricao()) 
				&& StringUtils.isNotBlank(filtroConfiguracaoAtividade.getDescricao())) {
			criteria = criteria.add(Restrictions.ilike("atividade.ocupacao", 
					filtroConfiguracaoAtividade.getDescricao(), MatchMode.ANYWHERE));
		}
		return findByCriteria(criteria);
	}
	
	@Override
	public boolean isCnaePermitidoParaMeiPrestador(String codigoCnae) {
		// Returns false without querying when the code is empty.
		if(EloStringUtils.isEmpty(codigoCnae)) {
			return false;
		}
		
		DetachedCriteria criteria = DetachedCriteria.forClass(AtividadeMeiEntity.class);
		criteria.createAlias("cnae", "cnae");
		criteria.add(Restrictions.eq("cnae.codigo", codigoCnae));
		List<AtividadeMeiEntity> atividades = findByCriteria(criteria);
		// The emptiness check is needed because allMatch on an empty stream returns true; e.g. a
		// CNAE with one activity flagged S and another not flagged S gives false.
		return !EloListUtils.safeIsEmpty(atividades)  && todasAtividadesPrestadorServicoSim(atividades);
	}

	@Override
	public boolean isCnaesPermitidoParaMeiPrestador(List<String> codigosCnaes) {
		DetachedCriteria criteria = DetachedCriteria.forClass(AtividadeMeiEntity.class);
		criteria.createAlias("cnae", "cnae");
		// Pools the activities of all listed codes, so a single non-provider activity under any
		// code makes the answer false.
		criteria.add(Restrictions.in("cnae.codigo", codigosCnaes));
		List<AtividadeMeiEntity> atividades = findByCriteria(criteria);		
		return !EloListUtils.safeIsEmpty(atividades)  && todasAtividadesPrestadorServicoSim(atividades);
	}
	
	private boolean todasAtividadesPrestadorServicoSim(List<AtividadeMeiEntity> atividades) {
		// Each activity's prestador must satisfy SimNaoEnum.equalSim.
		return atividades.stream().allMatch(atividade -> SimNaoEnum.equalSim(atividade.getPrestador()));
	}
}
