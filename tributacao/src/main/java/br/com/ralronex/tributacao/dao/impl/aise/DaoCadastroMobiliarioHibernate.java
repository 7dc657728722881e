/*
 * Finds CadastroMobiliarioEntity records with Hibernate criteria and one native SQL query, mostly
 * by joining cadastroGeral to its pessoa and filtering on CPF/CNPJ, name, code, logical exclusion,
 * the inactive flag and the current (atual "S") situation. Most methods build a fresh
 * DetachedCriteria and pass it to the inherited findByCriteria or findByCriteriaUnique, so calls
 * share no state. The alvará-inicial lookup queries first and then inspects each result's
 * situation list in memory, using three private helpers that scan for situation ids 8 and 9.
 * filtrar adds a count and paging to build a Page, and cadastrosMobiliariosValidosComSolicitacoes
 * fetches EloDaoSupportHibernate from the Spring context to run raw SQL.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.daoSupport.EloDaoSupportHibernate;
import br.com.ralronex.domain.Page;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.CadastroGeral;
import br.com.ralronex.tributacao.domain.CadastroGeralPK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoSituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.dto.CadastroMobiliarioComSolicitacaoValidaDTO;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.hibernate.SQLQuery;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryCadastroMobiliario")
public class DaoCadastroMobiliarioHibernate extends DaoHibernate<CadastroMobiliarioEntity, CadastroGeralAisePK> implements RepositoryCadastroMobiliario {

	private static final long serialVersionUID = -6858511812465628249L;
	
	/**
	 * Keys under which filtrar reads the field name and the search text from its HashMapEloFilter.
	 */
	private static final String VALOR = "valor";
	private static final String CAMPO = "campo";
	
	public DaoCadastroMobiliarioHibernate() {
		super(CadastroMobiliarioEntity.class);
	}

	@Override
	public List<CadastroMobiliarioEntity> cadastrosMobiliariosByCpfCnpj(String cpfcnpj) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
		// Results are not filtered on exclusaoLogica or pessoa.inativo, and come back in ascending
		// code order.
		criteria.createAlias("cadastroGeral", "cg");
		criteria.createAlias("cg.pessoa", "p");
		criteria.add(Restrictions.eq("p.cnpjCpf", cpfcnpj));
		criteria.add(Restrictions.eq("cg.id.tipo", CadastroGeral.TIPOCADASTRO_MOBILIARIO));
		criteria.addOrder(Order.asc("cg.id.codigo"));
		return findByCriteria(criteria);
	}

	@Override
	public List<CadastroMobiliarioEntity> cadastrosMobiliariosComPessoaAtivaByCpfCnpj(String cpfcnpj) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
		criteria.createAlias("cadastroGeral", "cg");
		criteria.createAlias("cg.pessoa", "p");
		criteria.add(Restrictions.eq("p.cnpjCpf", cpfcnpj));
		// This line is the only difference from cadastrosMobiliariosByCpfCnpj: the pessoa's
		// inativo must equal the Não short text.
		criteria.add(Restrictions.eq("p.inativo", SimNaoEnum.getNaoShortText()));
		criteria.add(Restrictions.eq("cg.id.tipo", CadastroGeral.TIPOCADASTRO_MOBILIARIO));
		criteria.addOrder(Order.asc("cg.id.codigo"));
		return findByCriteria(criteria);
	}
	
	@Override
	public List<CadastroMobiliarioEntity> cadastrosMobiliariosByCadastroGeralImobiliario(Long cadastroImobiliario, Date inicioContrato, Date fimContrato) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
		criteria.add(Restrictions.eq("cadastroImobiliario.id.codigo", cadastroImobiliario));
		criteria.add(Restrictions.eq("cadastroImobiliario.id.tipo", CadastroGeral.TIPOCADASTRO_IMOBILIARIO));
		criteria.createAlias("cadastroGeral","geral");
		criteria.add(Restrictions.eq("geral.exclusaoLogica", "N"));
		criteria.createAlias("mobiliarioSituacao","situacao");
		// Keeps only registrations with a current situation whose id is 4 or lower. The join on
		// mobiliarioSituacao yields one row for each matching situation.
		criteria.add(Restrictions.le("situacao.situacaoMobiliario.id", 4L));
		criteria.add(Restrictions.eq("situacao.atual", "S"));
		// The contract filter applies only when both dates are given. The contract must then start
		// on or before inicioContrato and end on or after fimContrato, so it covers the whole
		// requested span. If either date is null, no contract join is made.
		if(inicioContrato != null && fimContrato != null){
			criteria.createAlias("mobiliarioContrato", "contrato")
				.add(Restrictions.le("contrato.inicioVigenciaContrato", inicioContrato))
				.add(Restrictions.ge("contrato.fimVigenciaContrato", fimContrato));
		}
		// The holder's name is the only sort key.
		criteria.createAlias("geral.pessoa", "pessoa").addOrder(Order.asc("pessoa.nome"));
		return findByCriteria(criteria);
	}

	@Override
	public List<CadastroMobiliarioEntity> cadastrosMobiliariosByCodigoNome(Long cadastroGeral, String nome) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
		// A null, zero or negative code skips the key filter, which leaves a name-only search.
		if (cadastroGeral != null && cadastroGeral > 0) {
			criteria.add(Restrictions.eq("id.tipo", CadastroGeral.TIPOCADASTRO_MOBILIARIO));
			criteria.add(Restrictions.eq("id.codigo", cadastroGeral));
		}
		criteria.createAlias("cadastroGeral", "geral");
		criteria.createAlias("geral.pessoa", "pessoa");
		if (nome != null && !nome.trim().equals("")) {
			// The name is split on single spaces, and every piece must appear case-insensitively
			// somewhere in the name. For example, "ana souza" adds ilike %ana% and ilike %souza%,
			// so "souza ana" also matches. Consecutive spaces produce an empty piece, which
			// matches any name.
			String[] params = nome.split(" ");
			for (String param : params) {
				criteria.add(Restrictions.ilike("pessoa.nome", param, MatchMode.ANYWHERE));
			}
		}
		criteria.addOrder(Order.asc("pessoa.nome"));
		// 0 and 20 sit where filtrar passes page number and page size, so at most 20 rows come
		// back.
		return findByCriteria(criteria, 0, 20);
	}

	@Override
	public List<CadastroMobiliarioEntity> cadastrosMobiliariosByCnpjNome(String cnpj, String nome) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
		criteria.createAlias("cadastroGeral", "geral");
		criteria.createAlias("geral.pessoa", "pessoa");
		if (cnpj != null && !cnpj.trim().equals("")) {
			// like adds no wildcards, so it matches the CPF/CNPJ exactly unless the caller
			// includes % or _.
			criteria.add(Restrictions.like("pessoa.cnpjCpf", cnpj));
		}
		if (nome != null && !nome.trim().equals("")) {
			// Uses the same piece rule as cadastrosMobiliariosByCodigoNome. With both arguments
			// blank, the search returns the first 20 registrations by name.
			String[] params = nome.split(" ");
			for (String param : params) {
				criteria.add(Restrictions.ilike("pessoa.nome", param, MatchMode.ANYWHERE));
			}
		}
		criteria.addOrder(Order.asc("pessoa.nome"));
		return findByCriteria(criteria, 0, 20);
	}

	@Override
	public Boolean existeCpfCnpj(String cpfCnpj) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
		criteria.createAlias("cadastroGeral", "cg");
		criteria.createAlias("cg.pessoa", "p");
		// This check has no tipo filter, only exclusaoLogica "N". The full list is fetched just to
		// test whether it is non-empty, and a null or empty result gives false.
		criteria.add(Restrictions.eq("p.cnpjCpf", cpfCnpj));
		criteria.add(Restrictions.eq("cg.exclusaoLogica", "N"));
		List<CadastroMobiliarioEntity> cadastros = findByCriteria(criteria);					
		if (cadastros != null && !cadastros.isEmpty()) {
			return true;
		}		
		return false;
	}

	
	@Override
	public Boolean getSubstitutoTributario(CadastroGeralAisePK id) {
		// load delegates to DaoHibernate. A missing record, or a substituicaoTributaria other than
		// the Sim short text, gives false.
		CadastroMobiliarioEntity cadastroMobiliario = load(id);
		if (cadastroMobiliario != null){
			return SimNaoEnum.getSimShortText().equals(cadastroMobiliario.getSubstituicaoTributaria());
		}
		return false;
	}

	@Override
	public CadastroMobiliarioEntity cadastroMobiliarioByCadastroGeral(Long cadastroGeral) {
		// A zero code returns null without querying. Otherwise the match is on id.codigo alone,
		// with no tipo filter.
		if (cadastroGeral != 0){
			DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
			criteria.add(Restrictions.eq("id.codigo", cadastroGeral));
			return findByCriteriaUnique(criteria);
		}
		return null;
	}
	
	@Override
	public CadastroMobiliarioEntity cadastroMobiliarioByCpfCnpj(String cpfCnpj) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
		criteria.createAlias("cadastroGeral", "cg");
		criteria.add(Restrictions.eq("cg.id.tipo", CadastroGeral.TIPOCADASTRO_MOBILIARIO));
		// Unlike the list lookups above, this single-result lookup excludes both logically deleted
		// registrations and inactive persons.
		criteria.add(Restrictions.ne("cg.exclusaoLogica", "S"));
		criteria.createAlias("cg.pessoa", "p");
		criteria.add(Restrictions.eq("p.cnpjCpf", cpfCnpj));
		criteria.add(Restrictions.eq("p.inativo", SimNaoEnum.getNaoShortText()));

		return findByCriteriaUnique(criteria);
	}
	
	@Override
	public CadastroMobiliarioEntity cadastroMobiliarioByCpfCnpjAlvaraInicial(String cpfCnpj) throws CadastroMobiliarioException {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
		criteria.createAlias("cadastroGeral", "cg");
		criteria.add(Restrictions.eq("cg.id.tipo", CadastroGeral.TIPOCADASTRO_MOBILIARIO));
		criteria.add(Restrictions.ne("cg.exclusaoLogica", "S"));
		criteria.createAlias("cg.pessoa", "p");
		criteria.add(Restrictions.eq("p.cnpjCpf", cpfCnpj));
		criteria.add(Restrictions.eq("p.inativo", SimNaoEnum.getNaoShortText()));
		List<CadastroMobiliarioEntity> lista = findByCriteria(criteria);
		
		// The checks run in this order. If every current situation is 9, or every one is 8, the
		// first record is returned. If only 8s and 9s appear, mixed, an exception is thrown.
		// Otherwise the loop returns the first registration with a current situation outside 8 and
		// 9. Examples: current situations 9 and 9 return the first record; 8 and 9 throw; 9 and 3
		// return the second record.
		if (!EloListUtils.safeIsEmpty(lista)){
			if (isSomenteSituacaoBaixado(lista) || isSomenteSituacaoForaDoMunicipio(lista)){
				return lista.get(0);
			} else if (isCadastrosComSituacaoBaixadoOuForaDoMunicipio(lista)){
				throw new CadastroMobiliarioException("Foram encontrados vários cadastros com este CNPJ com situação de baixado ou situação estabelecida fora do município. Entre em contato com o setor de alvará");
			}
			for(CadastroMobiliarioEntity mob : lista){
				for(MobiliarioSituacaoEntity mobSit : mob.getMobiliarioSituacao()){
					if (mobSit.getAtual().equals("S") && mobSit.getSituacaoMobiliario().getId().longValue() != 9L && mobSit.getSituacaoMobiliario().getId().longValue() != 8L){
						return mob;
					}
				}
			}
			
		} 
		
		// With a null or empty list the method ends here and returns null.
		if (!EloListUtils.safeIsEmpty(lista) && lista.size() == 1){
			return lista.get(0);
		} else {
			return null;
		}
	}
	
	/**
	 * Returns true when no record has a current situation other than id 9. A record with no
	 * current entry does not make it false, and an empty list gives true.
	 */
	private boolean isSomenteSituacaoBaixado(List<CadastroMobiliarioEntity> lista){
		for(CadastroMobiliarioEntity mob : lista){
			for(MobiliarioSituacaoEntity mobSit : mob.getMobiliarioSituacao()){
				if (mobSit.getAtual().equals("S") && mobSit.getSituacaoMobiliario().getId().longValue() != 9L){
					return false;
				} 
			}
		}
		return true;
	}
	
	/**
	 * Same scan as isSomenteSituacaoBaixado, but id 8 is the only current situation allowed.
	 */
	private boolean isSomenteSituacaoForaDoMunicipio(List<CadastroMobiliarioEntity> lista){
		for(CadastroMobiliarioEntity mob : lista){
			for(MobiliarioSituacaoEntity mobSit : mob.getMobiliarioSituacao()){
				if (mobSit.getAtual().equals("S") && mobSit.getSituacaoMobiliario().getId().longValue() != 8L){
					return false;
				} 
			}
		}
		return true;
	}
	
	/**
	 * Returns true when every current situation is 8 or 9, so it also holds whenever either helper
	 * above holds; the caller tests those first.
	 */
	private boolean isCadastrosComSituacaoBaixadoOuForaDoMunicipio(List<CadastroMobiliarioEntity> lista){
		for(CadastroMobiliarioEntity mob : lista){
			for(MobiliarioSituacaoEntity mobSit : mob.getMobiliarioSituacao()){
				if (mobSit.getAtual().equals("S") && (mobSit.getSituacaoMobiliario().getId().longValue() != 8L && mobSit.getSituacaoMobiliario().getId().longValue() != 9L)){
					return false;
				} 
			}
		}
		return true;
	}
	
	@Override
	public boolean verificarTipoPessoaSituacaoMobiliariaParaAlvaraInicial(List<PessoaEntity> pessoas, Long[] pessoasMobiliario, Long[] situacoesMobiliario) throws CadastroMobiliarioException {
		
		// Runs one query per person and returns true at the first current situation whose id is in
		// situacoesMobiliario. An empty pessoas list, or no match, gives false. Long.equals
		// compares values, so boxed ids match by number.
		for(PessoaEntity pessoa : pessoas){
			DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
			criteria.createAlias("cadastroGeral", "cg");
			criteria.add(Restrictions.eq("cg.pessoa.id", pessoa.getId()));
			criteria.add(Restrictions.eq("cg.id.tipo", CadastroGeral.TIPOCADASTRO_MOBILIARIO));
			// Limits results to registrations whose pessoaMobiliario value is among
			// pessoasMobiliario.
			criteria.add(Restrictions.in("pessoaMobiliario.pessoaMobiliario", pessoasMobiliario));
			criteria.add(Restrictions.ne("cg.exclusaoLogica", "S"));

			List<CadastroMobiliarioEntity> listaCadastroMobiliario = findByCriteria(criteria);
			
			if (listaCadastroMobiliario != null){
				for(CadastroMobiliarioEntity mob : listaCadastroMobiliario){
					for(MobiliarioSituacaoEntity mobSit : mob.getMobiliarioSituacao()){
						if (mobSit.getAtual().equals("S")){
							for(Long situacao : situacoesMobiliario){
								if (mobSit.getSituacaoMobiliario().getId().equals(situacao)){
									return true;
								} 
							}
						}
					}
				}
			}
		}
		return false;
	}

	@Override
	public CadastroMobiliarioEntity carregarCadastroMobiliarioPorCodigo(Long codigo) {
		
		// Matches id.codigo alone, like cadastroMobiliarioByCadastroGeral but without its zero
		// check.
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class)
										.add(Restrictions.eq("id.codigo", codigo));

		return this.findByCriteriaUnique(criteria);
	}

	@Override
	public List<CadastroMobiliarioEntity> carregarCadastrosPorSituacaoTipoPessoa(String cpfCnpj, String[] situacaoCadastros, String[] tiposPessoas) {
		
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
		criteria.createAlias("cadastroGeral", "cg");
		// The distinct projection makes each row a distinct cg.id.codigo value rather than a whole
		// entity. Codes reached through several matching situations therefore appear once.
		criteria.setProjection(Projections.distinct(Projections.property("cg.id.codigo")));
		criteria.add(Restrictions.ne("cg.exclusaoLogica", "S"));
		criteria.createAlias("cg.pessoa", "p");
		criteria.add(Restrictions.eq("p.cnpjCpf", cpfCnpj));
		criteria.createAlias("mobiliarioSituacao", "ms");
		// Situation ids and person types arrive as strings and are converted by
		// EloStringUtils.strToLong. This query does not require the matched situation to be
		// current.
		criteria.add(Restrictions.in("ms.situacaoMobiliario.id", EloStringUtils.strToLong(situacaoCadastros)));
		criteria.add(Restrictions.in("pessoaMobiliario.pessoaMobiliario", EloStringUtils.strToLong(tiposPessoas)));
		
		return findByCriteria(criteria);
	}

	@Override
	public List<CadastroMobiliarioEntity> cadastrosMobiliariosByPessoa(final PessoaEntity pessoa) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
		criteria.createAlias("cadastroGeral", "cg");
		criteria.createAlias("cg.pessoa", "pes");
		// Only pessoa.getId() is read; if that person is inactive, the list is empty.
		criteria.add(Restrictions.eq("pes.id", pessoa.getId()));
		criteria.add(Restrictions.eq("pes.inativo", SimNaoEnum.getNaoShortText()));
		criteria.add(Restrictions.eq("cg.id.tipo", CadastroGeral.TIPOCADASTRO_MOBILIARIO));
		criteria.addOrder(Order.asc("cg.id.codigo"));
		return findByCriteria(criteria);
	}
	
	@Override
	public CadastroMobiliarioEntity load(CadastroGeralAisePK primaryKey) {
		return super.load(primaryKey);
	}
	
	@Override
	public Page<CadastroMobiliarioEntity> filtrar(HashMapEloFilter filtros, Integer numeroPagina, Integer tamanhoPagina) {
		// A missing key leaves campo or valor null. An empty valor skips the field filter, leaving
		// only the fixed filters and the cnpjCpf order.
		String campo   = (String) filtros.get(CAMPO);
		String valor   = (String) filtros.get(VALOR);

		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
		
		criteria.createAlias("cadastroGeral", "cg");
		criteria.createAlias("cg.pessoa", "p");
		// The situation joins, filtered on ms.atual "S", keep only each registration's current
		// situation for the type exclusion below.
		criteria.createAlias("mobiliarioSituacao", "ms");
		criteria.createAlias("ms.situacaoMobiliario", "sm");
		criteria.createAlias("sm.tipoSituacaoMobiliario", "tsm");

		/*Fixos*/
		criteria.add(Restrictions.eq("cg.id.tipo", CadastroGeral.TIPOCADASTRO_MOBILIARIO));
		criteria.add(Restrictions.eq("ms.atual", "S"));
		criteria.add(Restrictions.not(Restrictions.in("tsm.id", new Object[]{ TipoSituacaoMobiliarioEntity.ETipoSituacaoMobiliario.SUSPENSO.toLong(), TipoSituacaoMobiliarioEntity.ETipoSituacaoMobiliario.INATIVO.toLong(), TipoSituacaoMobiliarioEntity.ETipoSituacaoMobiliario.ENCERRADO.toLong() }))); /*Desconsidera os tipos de situação 5, 6 e 7*/

		Order orderBy = Order.asc("p.cnpjCpf");
		
		// campo is compared case-insensitively with three names; any other value adds no filter
		// and keeps the default order. For example, campo "razaoSocial" with valor "ltda" adds
		// ilike %ltda% on p.nome and orders by name.
		if(!EloStringUtils.isEmpty(valor)){
			if("cnpjCpf".equalsIgnoreCase(campo)){
				criteria.add(Restrictions.eq("p.cnpjCpf", valor));
				orderBy = Order.asc("p.cnpjCpf");
			} else if("inscricaoMunicipal".equalsIgnoreCase(campo)){
				// The inscription text becomes a composite key of the MOBILIARIO type, so the
				// match and the order both use the full cg.id.
				CadastroGeralAisePK id = CadastroGeralAisePK.newFrom(CadastroGeralPK.MOBILIARIO, valor);
				criteria.add(Restrictions.eq("cg.id", id));
				orderBy = Order.asc("cg.id");
			} else if("razaoSocial".equalsIgnoreCase(campo)){
				criteria.add(Restrictions.ilike("p.nome", valor, MatchMode.ANYWHERE));
				orderBy = Order.asc("p.nome");
			}
		}
		
		// The total is counted from the filters alone, before the order and paging are applied, so
		// it covers all matching rows across every page.
		Long quantidadeTotal = contarResultado(criteria);

		criteria.addOrder(orderBy);
		// numeroPagina and tamanhoPagina go straight to the inherited paging, and this page is
		// wrapped with the total in Page.
		List<CadastroMobiliarioEntity> mobiliarios = findByCriteria(criteria, numeroPagina, tamanhoPagina);
		
		return new Page(mobiliarios, quantidadeTotal);
		
	}


	@Override
	public CadastroMobiliarioEntity findMobiliarioAtivoByCodigo(String codigo) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
		criteria.createAlias("cadastroGeral", "cg");
		criteria.createAlias("cg.pessoa", "p");
		// Filters only on tipo and on the key built from codigo. No situation, exclusion or
		// inactive check applies here.
		criteria.add(Restrictions.eq("cg.id.tipo", CadastroGeral.TIPOCADASTRO_MOBILIARIO));
		
		CadastroGeralAisePK id = CadastroGeralAisePK.newFrom(CadastroGeralPK.MOBILIARIO, codigo);
		criteria.add(Restrictions.eq("cg.id", id));
		
		return findByCriteriaUnique(criteria);
	}
	
	@Override
	public List<CadastroMobiliarioEntity> cadastrosMobiliariosComPessoaAtivaExclusaoLogicaByCpfCnpj(String cpfcnpj) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioEntity.class);
		criteria.createAlias("cadastroGeral", "cg");
		criteria.createAlias("cg.pessoa", "p");
		criteria.add(Restrictions.eq("p.cnpjCpf", cpfcnpj));
		criteria.add(Restrictions.eq("p.inativo", SimNaoEnum.getNaoShortText()));
		criteria.add(Restrictions.eq("cg.id.tipo", CadastroGeral.TIPOCADASTRO_MOBILIARIO));
		// Both the inactive flag and the logical-exclusion flag must equal the Não short text.
		criteria.add(Restrictions.eq("cg.exclusaoLogica", SimNaoEnum.NAO.getShortText()));
		criteria.addOrder(Order.asc("cg.id.codigo"));

		return findByCriteria(criteria);
	}
	
	@Override
	public List<Long> cadastrosMobiliariosValidosComSolicitacoes(String cpfCnpj) {
	  	// The native query runs through EloDaoSupportHibernate, which is looked up from the Spring
	  	// context on each call.
	  	EloDaoSupportHibernate eloDao = SpringContext.getBean(EloDaoSupportHibernate.class);
		
	  	// The inner query covers registrations of active persons that are not logically deleted.
	  	// For each it keeps only the latest situation row (highest SEQUENCIA) and drops
	  	// registrations whose latest situation is 5 or 9. The left joins attach alvará requests
	  	// for the same CPF/CNPJ and registration, then their REDESIM link; only TIPO "S" rows
	  	// supply a PROTOCOLO. The outer query keeps rows with a protocol and groups by
	  	// CADASTROGERAL, so each code appears once. %d receives CadastroGeralPK.MOBILIARIO, while
	  	// the CPF/CNPJ stays a bound parameter.
	  	final String sql = String.format(""
	  					 + "SELECT X.CADASTROGERAL FROM (\n"
	  					 + "SELECT TSR.PROTOCOLO, TMS.CADASTROGERAL\n"
	  					 + "FROM TRIBCADASTROMOBILIARIO CM\n"
	  					 + "JOIN TRIBCADASTROGERAL CG\n"
	  					 + " ON CM.TIPOCADASTRO = CG.TIPOCADASTRO\n"
	  					 + "AND CM.CADASTROGERAL = CG.CADASTROGERAL\n"
	  					 + "JOIN PESSOA P\n"
	  					 + " ON CG.PESSOA = P.PESSOA\n"
	  					 + "JOIN TRIBMOBILIARIOSITUACAO TMS\n"
	  					 + " ON TMS.TIPOCADASTRO = CM.TIPOCADASTRO\n"
	  					 + "AND TMS.CADASTROGERAL = CM.CADASTROGERAL\n" 
	  					 + "AND TMS.SEQUENCIA = (SELECT MAX(TMSFULL.SEQUENCIA) FROM TRIBMOBILIARIOSITUACAO TMSFULL\n"
	  					 + "                     WHERE TMSFULL.TIPOCADASTRO = TMS.TIPOCADASTRO\n"
	  					 + "                     AND TMSFULL.CADASTROGERAL = TMS.CADASTROGERAL)\n"
	  					 + "AND NOT TMS.SITUACAOMOBILIARIO IN (5,9)\n"
	  					 + "LEFT JOIN TRIBSOLICITACAOALVARA TSA\n"
	  					 + " ON TSA.CPFCNPJ = P.CNPJ_CPF\n"
	  					 + "AND TSA.TIPOCADASTROMOBILIARIO = CM.TIPOCADASTRO\n"
	  					 + "AND TSA.CADASTROGERALMOBILIARIO = CM.CADASTROGERAL\n"
	  					 + "LEFT JOIN TRIBSOLICITACAOREDESIMALVARA TSRA\n"
	  					 + " ON TSA.SOLICITACAOALVARA = TSRA.SOLICITACAOALVARA\n"
	  					 + "LEFT JOIN TRIBSOLICITACAOREDESIM TSR\n"
	  					 + " ON TSRA.SOLICITACAOREDESIM = TSR.ID\n"
	  					 + "AND TSR.TIPO = 'S'\n"
	  					 + "WHERE P.CNPJ_CPF = :cpfCnpj\n"
	  					 + "AND P.INATIVO = 'N'\n"
	   					 + "AND CG.TIPOCADASTRO = %d\n"
	  					 + "AND CG.EXCLUSAOLOGICA = 'N'\n"
	  					 + ") X\n"
	  					 + "WHERE X.PROTOCOLO IS NOT NULL\n"
	  					 + "GROUP BY X.CADASTROGERAL"
	  					 , CadastroGeralPK.MOBILIARIO);

	  	SQLQuery sqlQuery = eloDao.createSQLQuery(sql);
	  	// Bound as text: an initial request has no CPF/CNPJ yet, and a null without a type reaches PostgreSQL as bytea.
	  	sqlQuery.setString("cpfCnpj", cpfCnpj);
	  	// Maps the selected CADASTROGERAL column onto CadastroMobiliarioComSolicitacaoValidaDTO,
	  	// whose getCadastroGeral supplies the returned codes.
	  	eloDao.setResultTransformer(sqlQuery, CadastroMobiliarioComSolicitacaoValidaDTO.class);
	  	
	  	return ((List<CadastroMobiliarioComSolicitacaoValidaDTO>) sqlQuery.list()).stream()
	  			.map(CadastroMobiliarioComSolicitacaoValidaDTO::getCadastroGeral)
	  			.collect(Collectors.toList());

	}
}
