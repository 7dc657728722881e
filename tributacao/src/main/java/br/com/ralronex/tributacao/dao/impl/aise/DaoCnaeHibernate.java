/*
 * Queries the CNAE activity catalogue. Three HQL methods join activity configuration, permitted
 * zonings, permitted axes and property frontages to find the activities allowed on one property,
 * given by type and code. A fourth returns the complement of that set. The criteria methods search
 * by description words, by code, by a field/value filter with paging, or by lists of codes. Most
 * queries keep only rows with movsn 'S' or inativo 'N'.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.filter.FiltroConfiguracaoAtividade;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.list.EloListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryCnae")
@SuppressWarnings("all")
public class DaoCnaeHibernate extends DaoHibernate<CnaeEntity, Long> implements RepositoryCnae {

	private static final long serialVersionUID = 1L;

	public DaoCnaeHibernate() {
		super(CnaeEntity.class);
	}

	@Override
	public List<CnaeEntity> carregaListaAtividadesCnae(CadastroGeralAisePK id) {
		StringBuilder qry = new StringBuilder();

		// A CNAE qualifies when some frontage of the property has both an axis and a zoning
		// permitted by a configuration of that CNAE; DISTINCT drops repeats when several frontages
		// or pairs match.
		qry.append("select DISTINCT c from cnae c, ConfiguracaoAtividade conf, ZoneamentoPermitido z, EixoPermitido e, CadastroImobiliarioTestadaEntity t, CadastroImobiliario i ");
		qry.append("where conf.cnae = c.id ");
		qry.append("and z.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		qry.append("and e.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		qry.append("and t.eixo.idEixo = e.eixo.idEixo ");
		qry.append("and t.zoneamento.idZoneamento = z.zoneamento.idZoneamento ");
		qry.append("and i.id.tipo = t.id.cadastroImobiliario.id.tipo ");
		qry.append("and i.id.codigo = t.id.cadastroImobiliario.id.codigo ");
		qry.append("and c.movsn = 'S' ");
		// Type and code are written into the query text in their string form.
		qry.append("and i.id.tipo = " + id.getTipo());
		qry.append(" and i.id.codigo = " + id.getCodigo());

		return findByHql(qry.toString());

	}

	@Override
	public List<CnaeEntity> carregaListaCnaesNaoPermitidos(CadastroGeralAisePK cadastroGeralPK) {

		StringBuilder qry = new StringBuilder();

		// The inner select has its own alias c, separate from the outer one. Example: movable
		// CNAEs {1,2,3} with {1,2} permitted on the property give {3}.
		qry.append("select DISTINCT c from cnae c where c.id not in (");

		qry.append("select c.id from cnae c, ConfiguracaoAtividade conf, ZoneamentoPermitido z, EixoPermitido e, CadastroImobiliarioTestadaEntity t, CadastroImobiliario i ");
		qry.append("where conf.cnae = c.id ");
		qry.append("and z.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		qry.append("and e.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		qry.append("and t.eixo.idEixo = e.eixo.idEixo ");
		qry.append("and t.zoneamento.idZoneamento = z.zoneamento.idZoneamento ");
		qry.append("and i.id.tipo = t.id.cadastroImobiliario.id.tipo ");
		qry.append("and i.id.codigo = t.id.cadastroImobiliario.id.codigo ");
		qry.append("and c.movsn = 'S' ");
		qry.append("and i.id.tipo = " + cadastroGeralPK.getTipo());
		qry.append(" and i.id.codigo = " + cadastroGeralPK.getCodigo() + ")");

		// The outer movsn filter keeps the complement to movable CNAEs as well.
		qry.append(" and c.movsn = 'S'");

		return findByHql(qry.toString());

	}

	@Override
	public List<CnaeEntity> carregaListaCnaePorDescricao(String descricao) {
		// Each space-separated word must appear somewhere in the description, case-insensitively
		// and in any order. An empty token from doubled spaces becomes a match-anything pattern.
		String params[] = descricao.split(" ");
		DetachedCriteria criteria = DetachedCriteria.forClass(CnaeEntity.class);

		for (String param : params)
			criteria.add(Restrictions.ilike("descricao", param, MatchMode.ANYWHERE));

		criteria.add(Restrictions.eq("inativo", "N"));
		criteria.add(Restrictions.eq("movsn", "S"));

		criteria.addOrder(Order.asc("descricao"));

		// The 0 and 10 arguments bound the rows taken from the alphabetical list.
		return findByCriteria(criteria, 0, 10);
	}

	@Override
	public boolean verificarCnaeNaConfiguracao(CadastroGeralAisePK id, String codigoCnae) {

		StringBuilder qry = new StringBuilder();

		// doubled quotes keep the code inside the HQL string literal
		String codigoCnaeEscapado = codigoCnae == null ? null : codigoCnae.replace("'", "''");

		qry.append("select DISTINCT c from cnae c, ConfiguracaoAtividade conf, ZoneamentoPermitido z, EixoPermitido e, CadastroImobiliarioTestadaEntity t, CadastroImobiliario i ");
		qry.append("where conf.cnae = c.id ");
		qry.append("and z.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		qry.append("and e.configuracaoAtividade.idConfiguracaoAtividade = conf.idConfiguracaoAtividade ");
		qry.append("and t.eixo.idEixo = e.eixo.idEixo ");
		qry.append("and t.zoneamento.idZoneamento = z.zoneamento.idZoneamento ");
		qry.append("and i.id.tipo = t.id.cadastroImobiliario.id.tipo ");
		qry.append("and i.id.codigo = t.id.cadastroImobiliario.id.codigo ");
		qry.append("and c.movsn = 'S' ");
		qry.append("and i.id.tipo = " + id.getTipo());
		qry.append(" and i.id.codigo = " + id.getCodigo());
		// A null code becomes the text 'null' and is compared as such.
		qry.append(" and c.codigo='" + codigoCnaeEscapado + "'");

		List<CnaeEntity> lista = new ArrayList<CnaeEntity>();

		lista = findByHql(qry.toString());

		// True when at least one permitted CNAE on the property has this code.
		if (lista.size() > 0)
			return true;

		return false;
	}

	@Override
	public CnaeEntity consultaCnaePorCodigo(String codigoAtividade) {

		// Example: "4711-3/02" becomes "4711302". A null argument throws here.
		String codigoAtividadeFormatted = codigoAtividade.replace("-", "").replace("/", "");

		DetachedCriteria criteria = DetachedCriteria.forClass(CnaeEntity.class);
		criteria.add(Restrictions.eq("inativo", "N"));
		criteria.add(Restrictions.eq("codigo", codigoAtividadeFormatted));

		CnaeEntity cnae = findByCriteriaUnique(criteria);

		// If nothing matches, the lookup retries without the first character. Example: "14711302"
		// is retried as "4711302". A code that is empty after stripping throws at substring(1).
		if (Objects.isNull(cnae)) {
			DetachedCriteria criteriaNovo = DetachedCriteria.forClass(CnaeEntity.class);
			criteriaNovo.add(Restrictions.eq("inativo", "N"));
			criteriaNovo.add(Restrictions.eq("codigo", codigoAtividadeFormatted.substring(1)));
			cnae = findByCriteriaUnique(criteriaNovo);
		}

		return cnae;
	}

	@Override
	public Page<CnaeEntity> filtrar(HashMapEloFilter filtros, Integer numeroPagina, Integer tamanhoPagina) {

		String campo = (String) filtros.get("campo");
		String valor = (String) filtros.get("valor");

		DetachedCriteria criteria = DetachedCriteria.forClass(CnaeEntity.class);
		Order orderBy = null;

		// A missing or empty value, or a field other than CODIGO or DESCRICAO, adds no filter and
		// no order. Example: CODIGO with "47" matches codes starting with 47, case-sensitively,
		// ordered by code.
		if (valor != null && valor.length() > 0) {
			if ("CODIGO".equals(campo)) {

				criteria.add(Restrictions.like("codigo", valor, MatchMode.START));

				orderBy = Order.asc("codigo");

			} else if ("DESCRICAO".equals(campo)) {

				criteria.add(Restrictions.like("descricao", valor, MatchMode.START));
				orderBy = Order.asc("descricao");

			}
		}

		// The count runs on the same restrictions before the order is added, so the page's total
		// covers the whole filtered set.
		Long quantidadeTotal = contarResultado(criteria);

		if (orderBy != null)
			criteria.addOrder(orderBy);

		// Null page number or size throws on unboxing.
		List<CnaeEntity> cnaes = findByCriteria(criteria, numeroPagina.intValue(), tamanhoPagina.intValue());

		return new Page<CnaeEntity>(cnaes, quantidadeTotal);
	}

	@Override
	public CnaeEntity load(Long primaryKey) {
		return super.load(primaryKey);
	}

	@Override
	public List<CnaeEntity> findAllUnlimited() {
		// Unlike the superclass version, this lists only CNAEs whose movsn equals the Sim short
		// text, with duplicate roots removed.
		DetachedCriteria criteria = DetachedCriteria.forClass(CnaeEntity.class, "cnae")
				.add(Restrictions.eq("cnae.movsn", SimNaoEnum.getSimShortText()))
				.setResultTransformer(DetachedCriteria.DISTINCT_ROOT_ENTITY);

		return super.findByCriteria(criteria);
	}
	
	@Override
	public List<CnaeEntity> carregarCnaesPorCodigos(List<Atividade> codigosCnae) {
		// A null or empty list returns null rather than an empty list, so callers must check.
		if (!EloListUtils.safeIsEmpty(codigosCnae)) {
			List<String> codigos = new ArrayList<>();
			for (Atividade cnae : codigosCnae) {
				// Codes are used exactly as the activities give them, without the stripping done
				// in consultaCnaePorCodigo.
				codigos.add(cnae.getCodigo());
			}

			DetachedCriteria criteria = DetachedCriteria.forClass(CnaeEntity.class);
			criteria.add(Restrictions.eq("inativo", "N"));
			criteria.add(Restrictions.in("codigo", codigos));

			return findByCriteria(criteria);
		}
		return null;
	}
	
	@Override
	public List<CnaeEntity> carregarCnaesPorCodigosCnaes(List<String> codigos) {
		// Same null-on-empty rule as carregarCnaesPorCodigos, with the codes passed directly.
		if (!EloListUtils.safeIsEmpty(codigos)) {
			DetachedCriteria criteria = DetachedCriteria.forClass(CnaeEntity.class);
			criteria.add(Restrictions.eq("inativo", "N"));
			criteria.add(Restrictions.in("codigo", codigos));

			return findByCriteria(criteria);
		}
		return null;
	}
	
	@Override
	public List<CnaeEntity> consultarCnaePorFiltroConfiguracaoAtividade(final FiltroConfiguracaoAtividade filtroConfiguracaoAtividade) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CnaeEntity.class);
		
		// The movsn restriction always applies. Code matches exactly, and the description matches
		// anywhere, ignoring case.
		criteria = criteria.add(Restrictions.eq("movsn", SimNaoEnum.getSimShortText()));
		
		// Null or blank filter fields are skipped, so an empty filter returns every movable CNAE.
		if (Objects.nonNull(filtroConfiguracaoAtividade.getCodigoAtividade()) && StringUtils.isNotBlank(filtroConfiguracaoAtividade.getCodigoAtividade())) {
			criteria = criteria.add(Restrictions.eq("codigo", filtroConfiguracaoAtividade.getCodigoAtividade()));
		}
		
		if (Objects.nonNull(filtroConfiguracaoAtividade.getDescricao()) && StringUtils.isNotBlank(filtroConfiguracaoAtividade.getDescricao())) {
			criteria = criteria.add(Restrictions.ilike("descricao", filtroConfiguracaoAtividade.getDescricao(), MatchMode.ANYWHERE));
		}
		
		return findByCriteria(criteria);
	}
}
