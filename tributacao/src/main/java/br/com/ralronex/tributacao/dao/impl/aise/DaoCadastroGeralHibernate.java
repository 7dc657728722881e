/*
 * Queries and creates cadastros gerais, whose key is a tipo plus a codigo and which also carry a
 * separate idUnico. Most reads build a Hibernate DetachedCriteria, often with the pessoa aliased
 * as "p" so they can filter by cnpjCpf or nome, and pass it to the inherited findByCriteria,
 * findByCriteriaUnique, paging or contarResultado helpers. A few reads use HQL with positional
 * parameters instead. Lookups by CadastroGeralVoPK all go through one shared criteria builder, so
 * the entity, Vo and not-found variants match the same rows. New cadastros take their codigo from
 * a per-tipo sequence and their idUnico from a second sequence, and the pessoa must already exist.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.exception.common.EEntityNotFound;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.dao.aise.util.DaoUtils;
import br.com.ralronex.tributacao.domain.CadastroGeral;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoSituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVo;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVoPK;
import br.com.ralronex.tributacao.domain.vo.PessoaVo;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryCadastroGeral")
public class DaoCadastroGeralHibernate extends DaoSequenciaHibernate<CadastroGeralAiseEntity, CadastroGeralAisePK>
		implements RepositoryCadastroGeral {

	private static final long serialVersionUID = 2618032465912357841L;

	/**
	 * Keys that findLocalExterno reads from its filter map.
	 */
	private static final String VALOR = "valor";
	private static final String CAMPO = "campo";

	/**
	 * Tipo lists used in IN restrictions; Arrays.asList gives fixed-size lists.
	 */
	private static final List<Long> TIPOS_MOBILIARIO_AVULSO = Arrays.asList(CadastroGeral.TIPOCADASTRO_MOBILIARIO,
			CadastroGeral.TIPOCADASTRO_AVULSO);

	private static final List<Long> TIPOS_MOBILIARIO_IMOBILIARIO = Arrays.asList(CadastroGeral.TIPOCADASTRO_MOBILIARIO,
			CadastroGeral.TIPOCADASTRO_IMOBILIARIO);

	/**
	 * Used only by newCadastroGeral to resolve the pessoa of a new cadastro.
	 */
	@Resource
	private RepositoryPessoa repositoryPessoa;

	public DaoCadastroGeralHibernate() {
		super(CadastroGeralAiseEntity.class);
	}

	/**
	 * codigoCadastro is the mobiliário code and codigoPessoa the imobiliário code, as the callers
	 * pass them: true when the pessoa of the mobiliário is a proprietário of the imóvel.
	 */
	@Override
	public Boolean verificaProprietarioImobiliario(Long codigoCadastro, Long codigoPessoa) {
		// Counts proprietários of the imobiliário cadastro whose pessoa is the pessoa of the
		// mobiliário cadastro. The four values are passed in the same order as the ? marks.
		String hql = "select count(*) from Proprietario prop where prop.id.cadastroGeral.id.tipo = ? "
				+ "and prop.id.cadastroGeral.id.codigo = ? and prop.id.pessoa.id in "
				+ "(select cg.pessoa.id from CadastroGeral cg where cg.id.tipo = ? and cg.id.codigo = ?)";
		Number total = findUniqueByHqlAny(hql, CadastroGeral.TIPOCADASTRO_IMOBILIARIO, codigoPessoa,
				CadastroGeral.TIPOCADASTRO_MOBILIARIO, codigoCadastro);
		// No result counts as false; a count of 2 gives true.
		return total != null && total.longValue() > 0;
	}

	@Override
	public Long getSequenceMobiliario() {
		// The sequence name is "cadastrogeral_" followed by the tipo constant's text, so codigos
		// are numbered per tipo and only tipo plus codigo identifies a row.
		return getSequence(Modulo.TRIBUTOS, EloStringUtils.build("cadastrogeral_", CadastroGeral.TIPOCADASTRO_MOBILIARIO.toString()));
	}

	@Override
	public Long getSequenceAvulso() {
		return getSequence(Modulo.TRIBUTOS, EloStringUtils.build("cadastrogeral_", CadastroGeral.TIPOCADASTRO_AVULSO.toString()));
	}

	@Override
	public Long getSequenceCemiterio() {
		return getSequence(Modulo.TRIBUTOS, EloStringUtils.build("cadastrogeral_", CadastroGeral.TIPOCADASTRO_CEMITERIO.toString()));
	}

	@Override
	public Long getSequenceIdUnicoCadastroGeral() {
		// idUnico comes from one sequence that does not depend on the tipo.
		return getSequence(Modulo.TRIBUTOS, "idcadastrogeraliss");
	}

	@Override
	public CadastroGeralAiseEntity carregaCadastroGeral(Long id, Long idTipoCadastro) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		criteria.add(Restrictions.eq("id.codigo", id));
		criteria.add(Restrictions.eq("id.tipo", idTipoCadastro));
		// Both key parts are given, so at most one row can match.
		return findByCriteriaUnique(criteria);
	}

	/**
	 * The callers pass nome first and cnpjCpf second, so the first argument is read as the nome.
	 */
	@Override
	public List<CadastroGeralAiseEntity> carregaListaCadastroGeralPorCnpjCpfNome(String nome, String cnpjCpf) {
		// A null tipo searches every tipo, and the arguments are reordered to the builder's tipo,
		// cnpjCpf, nome order.
		DetachedCriteria criteria = criteriaPorCnpjCpfNome(null, cnpjCpf, nome);
		criteria.addOrder(Order.asc("p.nome"));
		return findByCriteria(criteria);
	}

	/**
	 * As in carregaListaCadastroGeralPorCnpjCpfNome, the nome comes before the cnpjCpf.
	 */
	@Override
	public Page<CadastroGeralAiseEntity> carregaListaCadastroGeralPorTipoCnpjCpfNomePaginado(Long tipoCadastro,
			String nome, String cnpjCpf, Integer pagina, Integer tamanhoPagina) {
		DetachedCriteria criteria = criteriaPorCnpjCpfNome(tipoCadastro, cnpjCpf, nome);
		// The page number and size go unchanged to the inherited paging helper, which sorts by
		// nome.
		return paging(criteria, Order.asc("p.nome"), pagina, tamanhoPagina);
	}

	private DetachedCriteria criteriaPorCnpjCpfNome(Long tipoCadastro, String cnpjCpf, String nome) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		// The "p" alias is what p.cnpjCpf, p.nome and the callers' order by p.nome refer to.
		criteria.createAlias("pessoa", "p");
		if (tipoCadastro != null) {
			criteria.add(Restrictions.eq("id.tipo", tipoCadastro));
		}
		// A null or blank cnpjCpf adds no filter; otherwise the match must be exact.
		if (cnpjCpf != null && !cnpjCpf.trim().isEmpty()) {
			criteria.add(Restrictions.eq("p.cnpjCpf", cnpjCpf));
		}
		if (nome != null && !nome.trim().isEmpty()) {
			// Each space-separated word must appear somewhere in the nome, ignoring case: "maria
			// silva" needs both "maria" and "silva". A doubled space yields an empty word, whose
			// pattern matches any non-null nome.
			for (String param : nome.split(" ")) {
				criteria.add(Restrictions.ilike("p.nome", param, MatchMode.ANYWHERE));
			}
		}
		return criteria;
	}

	@Override
	public CadastroGeralAiseEntity loadByCadastroGeralVoPK(CadastroGeralVoPK cadastroGeralVoPk) throws BaseException {
		// Goes through the null-returning lookup and turns a miss into EEntityNotFound carrying
		// the key's own message.
		CadastroGeralAiseEntity cadastroGeral = loadByCadastroAisePKSafe(cadastroGeralVoPk);
		if (cadastroGeral == null) {
			throw new EEntityNotFound(cadastroGeralVoPk.notFoundMessage());
		}
		return cadastroGeral;
	}

	/**
	 * ativo true keeps only cadastros not logically deleted; false or null does not filter.
	 */
	@Override
	public CadastroGeralAiseEntity loadByCadastroGeralVoPK(CadastroGeralVoPK cadastroGeralVoPk, Boolean ativo) {
		// Uses the same key criteria as loadByCadastroAisePKSafe and then adds only the ativo
		// filter.
		DetachedCriteria criteria = criteriaPorCadastroGeralVoPK(cadastroGeralVoPk);
		if (Boolean.TRUE.equals(ativo)) {
			criteria.add(Restrictions.eq("exclusaoLogica", SimNaoEnum.getNaoShortText()));
		}
		return findByCriteriaUnique(criteria);
	}

	/**
	 * The VoPK id is the idUnico and its inscrição the codigo of the composite key; each part
	 * restricts only when it is given.
	 */
	private DetachedCriteria criteriaPorCadastroGeralVoPK(CadastroGeralVoPK cadastroGeralVoPk) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		// An id that is null or not positive counts as not given. With no part given, the criteria
		// has no restriction at all.
		if (cadastroGeralVoPk.getId() != null && cadastroGeralVoPk.getId() > 0) {
			criteria.add(Restrictions.eq("idUnico", cadastroGeralVoPk.getId()));
		}
		if (cadastroGeralVoPk.containTipoCadastro()) {
			criteria.add(Restrictions.eq("id.tipo", cadastroGeralVoPk.getTipoCadastro()));
		}
		if (cadastroGeralVoPk.containInscricaoMunicipal()) {
			criteria.add(Restrictions.eq("id.codigo", cadastroGeralVoPk.getInscricaoMunicipalAsLong()));
		}
		return criteria;
	}

	@Override
	public List<CadastroGeralAiseEntity> findByPessoa(PessoaEntity pessoa) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		criteria.add(Restrictions.eq("pessoa", pessoa));
		// Sorted by tipo, then by codigo within each tipo.
		criteria.addOrder(Order.asc("id.tipo"));
		criteria.addOrder(Order.asc("id.codigo"));
		return findByCriteria(criteria);
	}

	@Override
	public CadastroGeralVo loadByCadastroGeralVoPKSafe(CadastroGeralVoPK cadastroGeralVoPK) {
		CadastroGeralAiseEntity cadastroGeral = loadByCadastroAisePKSafe(cadastroGeralVoPK);
		// Returns null on a miss, unlike loadByCadastroGeralVoPK, which throws.
		return cadastroGeral == null ? null : cadastroGeral.toCadastroGeralVo();
	}

	@Override
	public List<CadastroGeralAiseEntity> loadMobiliarioAndAvulsoByCnpjCpf(String cnpjCpf) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		criteria.createAlias("pessoa", "p");
		criteria.add(Restrictions.eq("p.cnpjCpf", cnpjCpf));
		criteria.add(Restrictions.in("id.tipo", TIPOS_MOBILIARIO_AVULSO));
		criteria.addOrder(Order.asc("id.tipo"));
		criteria.addOrder(Order.asc("id.codigo"));
		return findByCriteria(criteria);
	}

	@Override
	public List<CadastroGeralVo> toListCadastroGeralVo(List<CadastroGeralAiseEntity> cadastroGeralAiseList) {
		List<CadastroGeralVo> cadastrosVo = new ArrayList<>();
		for (CadastroGeralAiseEntity cadastroGeral : cadastroGeralAiseList) {
			cadastrosVo.add(cadastroGeral.toCadastroGeralVo());
		}
		return cadastrosVo;
	}

	@Override
	public List<CadastroGeralAiseDef> findMobiliarioAndAvulsoByRazao(String cnpjAndCpf) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		criteria.createAlias("pessoa", "p");
		criteria.add(Restrictions.in("id.tipo", TIPOS_MOBILIARIO_AVULSO));
		// The single text matches either a nome that contains it, ignoring case, or a cnpjCpf that
		// equals it.
		criteria.add(Restrictions.or(Restrictions.ilike("p.nome", cnpjAndCpf, MatchMode.ANYWHERE),
				Restrictions.eq("p.cnpjCpf", cnpjAndCpf)));
		criteria.addOrder(Order.asc("p.nome"));
		// The copy widens the element type to CadastroGeralAiseDef.
		return new ArrayList<CadastroGeralAiseDef>(findByCriteria(criteria));
	}

	/**
	 * The inscrição is the codigo of a mobiliário cadastro; its idUnico is returned.
	 */
	@Override
	public Long lookupIdCadastro(String inscricao) {
		// The inscrição must be non-null decimal digits once trimmed; other text makes
		// Long.valueOf throw NumberFormatException.
		return findUniqueByHqlAny("select cg.idUnico from CadastroGeral cg where cg.id.tipo = ? and cg.id.codigo = ?",
				CadastroGeral.TIPOCADASTRO_MOBILIARIO, Long.valueOf(inscricao.trim()));
	}

	@Override
	public CadastroGeralVoPK lookupCadastroGeralVoPK(Long idCadastro) {
		// Returns null when no cadastro has this idUnico.
		CadastroGeralAiseEntity cadastroGeral = findByIdUnicoDoCadastroGeral(idCadastro);
		if (cadastroGeral == null) {
			return null;
		}
		return cadastroGeral.toCadastroGeralVo().getCadastroGeralVoPK();
	}

	@Override
	public CadastroGeralAiseEntity loadByCadastroAisePKSafe(CadastroGeralVoPK cadastroGeralAisePK) {
		return findByCriteriaUnique(criteriaPorCadastroGeralVoPK(cadastroGeralAisePK));
	}

	@Override
	public long getQtdeCadMobiliarioImobiliarioByPessoa(PessoaEntity pessoaEntity) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		criteria.add(Restrictions.eq("pessoa", pessoaEntity));
		criteria.add(Restrictions.in("id.tipo", TIPOS_MOBILIARIO_IMOBILIARIO));
		return contarResultado(criteria);
	}

	/**
	 * Mobiliário cadastros gerais of the cnpj that have no cadastro mobiliário record.
	 */
	@Override
	public List<CadastroGeralAiseEntity> findCadastrolessMobiliarioByCnpj(String cnpj) {
		// The correlated NOT EXISTS compares tipo and codigo together, because the pair is the
		// key.
		String hql = "select cg from CadastroGeral cg where cg.pessoa.cnpjCpf = ? and cg.id.tipo = ? "
				+ "and not exists (select m.id.codigo from CadastroMobiliario m where m.id.tipo = cg.id.tipo and m.id.codigo = cg.id.codigo) "
				+ "order by cg.id.codigo";
		return findByHql(hql, cnpj, CadastroGeral.TIPOCADASTRO_MOBILIARIO);
	}

	@Override
	public boolean verificarTiposDeCadastrosExistentes(PessoaEntity pessoa, Long[] tipos) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		criteria.add(Restrictions.eq("pessoa", pessoa));
		criteria.add(Restrictions.in("id.tipo", tipos));
		return contarResultado(criteria) > 0;
	}

	@Override
	public CadastroGeralAiseEntity carregaCadastroGeralCemiterioPorPessoa(Long idPessoa) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		criteria.add(Restrictions.eq("pessoa.id", idPessoa));
		criteria.add(Restrictions.eq("id.tipo", CadastroGeral.TIPOCADASTRO_CEMITERIO));
		criteria.addOrder(Order.asc("id.codigo"));
		// The window of offset 0 and size 1 keeps the cemitério cadastro with the lowest codigo,
		// or null when the pessoa has none.
		return primeiro(findByCriteria(criteria, 0, 1));
	}

	/**
	 * The contador responsável is a profissional linked to the cadastro (MobiliarioProfissional).
	 * tipoEmpresa "MEI" keeps cadastros with a MEI atividade, any other code those without one.
	 */
	@Override
	public List<CadastroGeralAiseEntity> findEmpresaByCnpjAndCpfContadorResponsavel(String cnpj, String cpf,
			Long tipoCadastro, String tipoEmpresa) {
		StringBuilder hql = new StringBuilder();
		// The HQL text and the parameter list grow together, so each ? keeps its place; the MEI
		// clause adds no parameter.
		List<Object> parametros = new ArrayList<>();
		hql.append("select cg from CadastroGeral cg where cg.pessoa.cnpjCpf = ?");
		parametros.add(cnpj);
		hql.append(" and exists (select mp.id.pessoa.id from MobiliarioProfissional mp")
			.append(" where mp.id.cadastroGeral.id.tipo = cg.id.tipo and mp.id.cadastroGeral.id.codigo = cg.id.codigo")
			.append(" and mp.id.pessoa.cnpjCpf = ?)");
		parametros.add(cpf);
		if (tipoCadastro != null) {
			hql.append(" and cg.id.tipo = ?");
			parametros.add(tipoCadastro);
		}
		if (!EloStringUtils.isEmpty(tipoEmpresa)) {
			// An empty tipoEmpresa adds no clause. "mei" in any letter case selects the exists
			// branch.
			hql.append("MEI".equalsIgnoreCase(tipoEmpresa) ? " and exists" : " and not exists")
				.append(" (select am.id from CadastroMobiliarioAtividadeMei am")
				.append(" where am.cadastroMobiliario.id.tipo = cg.id.tipo and am.cadastroMobiliario.id.codigo = cg.id.codigo)");
		}
		hql.append(" order by cg.id.codigo");
		return findByHql(hql.toString(), parametros.toArray());
	}

	@Override
	public List<CadastroGeralAiseEntity> findByCnpjCpfOrRazaoOrInscricaoMunicipal(String cnpjCpf, String razaoSocial,
			Long inscricaoMunicipal) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class, "cg");
		criteria.createAlias("cg.pessoa", "p");
		// The helper needs the "cg" and "p" aliases created above.
		addRestricoesCnpjCpfRazaoInscricao(criteria, cnpjCpf, razaoSocial, inscricaoMunicipal);
		criteria.addOrder(Order.asc("p.nome"));
		return findByCriteria(criteria);
	}

	@Override
	public CadastroGeralAiseEntity findNaoEncerrado(CadastroGeralVoPK cadastroGeralVoPK) {
		// The restrictions below name the cg, situacao and tipoSituacaoMobiliario aliases, so the
		// helper's criteria must define them.
		DetachedCriteria criteria = DaoUtils.cadastroGeralLeftJoinTipoSituacaoMobiliario();
		if (cadastroGeralVoPK.getId() != null && cadastroGeralVoPK.getId() > 0) {
			criteria.add(Restrictions.eq("cg.idUnico", cadastroGeralVoPK.getId()));
		}
		if (cadastroGeralVoPK.containTipoCadastro()) {
			criteria.add(Restrictions.eq("cg.id.tipo", cadastroGeralVoPK.getTipoCadastro()));
		}
		if (cadastroGeralVoPK.containInscricaoMunicipal()) {
			criteria.add(Restrictions.eq("cg.id.codigo", cadastroGeralVoPK.getInscricaoMunicipalAsLong()));
		}
		// Only the situação row marked as current is considered.
		criteria.add(Restrictions.eq("situacao.atual", SimNaoEnum.SIM.getShortText()));
		// A cadastro with no tipo de situação passes, as does one whose tipo is not ENCERRADO.
		criteria.add(Restrictions.or(Restrictions.isNull("tipoSituacaoMobiliario.id"), Restrictions.ne(
				"tipoSituacaoMobiliario.id", TipoSituacaoMobiliarioEntity.ETipoSituacaoMobiliario.ENCERRADO.toLong())));
		// No order is set, so when several rows match, which one comes first is not fixed.
		return primeiro(findByCriteria(criteria, 0, 1));
	}

	@Override
	public List<CadastroGeralAiseEntity> findByCnpjCpfOrRazaoOrInscricaoMunicipalSomenteAtivos(String cnpjCpf,
			String razaoSocial, Long inscricaoMunicipal) {
		DetachedCriteria criteria = DaoUtils.cadastroGeralLeftJoinTipoSituacaoMobiliario();
		DaoUtils.addRestricoesMobiliarioAtivo(criteria);
		DaoUtils.addRestricoesCadastroGeralNaoExcluido(criteria);
		// Ordering by p.nome and the cnpjCpf and razão filters need a "p" alias on the helper's
		// criteria as well.
		addRestricoesCnpjCpfRazaoInscricao(criteria, cnpjCpf, razaoSocial, inscricaoMunicipal);
		criteria.addOrder(Order.asc("p.nome"));
		return findByCriteria(criteria);
	}

	/**
	 * Aliases "cg" and "p" must be on the criteria; each value given narrows the search.
	 */
	private void addRestricoesCnpjCpfRazaoInscricao(DetachedCriteria criteria, String cnpjCpf, String razaoSocial,
			Long inscricaoMunicipal) {
		if (!EloStringUtils.isEmpty(cnpjCpf)) {
			criteria.add(Restrictions.eq("p.cnpjCpf", cnpjCpf));
		}
		if (!EloStringUtils.isEmpty(razaoSocial)) {
			criteria.add(Restrictions.ilike("p.nome", razaoSocial, MatchMode.ANYWHERE));
		}
		if (inscricaoMunicipal != null) {
			criteria.add(Restrictions.eq("cg.id.codigo", inscricaoMunicipal));
		}
	}

	@Override
	public CadastroGeralAiseEntity newCadastroGeralFromPessoaVo(PessoaVo pessoaVO) throws BaseException {
		// Java evaluates arguments first, so getSequenceMobiliario runs before newCadastroGeral
		// checks that the pessoa exists.
		return newCadastroGeral(pessoaVO, CadastroGeral.TIPOCADASTRO_MOBILIARIO, getSequenceMobiliario());
	}

	@Override
	public CadastroGeralAiseEntity newCadastroGeralAvulsoFromPessoaVo(PessoaVo pessoaVO) throws BaseException {
		return newCadastroGeral(pessoaVO, CadastroGeral.TIPOCADASTRO_AVULSO, getSequenceAvulso());
	}

	private CadastroGeralAiseEntity newCadastroGeral(PessoaVo pessoaVO, Long tipo, Long codigo) throws BaseException {
		PessoaEntity pessoa = repositoryPessoa.loadByUniqueKey(pessoaVO.getId());
		if (pessoa == null) {
			throw new EEntityNotFound("Pessoa não encontrada: " + pessoaVO.getId());
		}
		CadastroGeralAiseEntity cadastroGeral = new CadastroGeralAiseEntity();
		cadastroGeral.setId(new CadastroGeralAisePK());
		cadastroGeral.getId().setTipo(tipo);
		cadastroGeral.getId().setCodigo(codigo);
		// The idUnico is drawn only after the pessoa has been found.
		cadastroGeral.setIdUnico(getSequenceIdUnicoCadastroGeral());
		cadastroGeral.setPessoa(pessoa);
		cadastroGeral.setDataInclusao(new Date());
		return saveOrUpdate(cadastroGeral);
	}

	@Override
	public CadastroGeralAiseEntity findByIdUnicoDoCadastroGeral(Long idUnico) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		criteria.add(Restrictions.eq("idUnico", idUnico));
		return findByCriteriaUnique(criteria);
	}

	@Override
	public CadastroGeralAiseEntity findByCnpjCpfETipoCadastro(String cnpjCpf, Long codigoTipoCadastro) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		criteria.createAlias("pessoa", "p");
		criteria.add(Restrictions.eq("p.cnpjCpf", cnpjCpf));
		criteria.add(Restrictions.eq("id.tipo", codigoTipoCadastro));
		// Expects at most one cadastro of this tipo for the cnpjCpf.
		return findByCriteriaUnique(criteria);
	}

	@Override
	public List<CadastroGeralAiseEntity> listByNomeOuFantasiaETipoCadastro(String nomeOuFantasia,
			Long codigoTipoCadastro) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		criteria.createAlias("pessoa", "p");
		criteria.add(Restrictions.eq("id.tipo", codigoTipoCadastro));
		// EXACT adds no wildcards, so this is a case-insensitive equality on either nome or
		// nomeFantasia.
		criteria.add(Restrictions.or(Restrictions.ilike("p.nome", nomeOuFantasia, MatchMode.EXACT),
				Restrictions.ilike("p.nomeFantasia", nomeOuFantasia, MatchMode.EXACT)));
		return findByCriteria(criteria);
	}

	@Override
	public Page<CadastroGeralAiseEntity> findLocalExterno(HashMapEloFilter filtro, Integer pagina, Integer tamanhoPagina) {
		// An unknown campo or an empty valor applies no filter, and the results stay ordered by
		// nome.
		String campo = (String) filtro.get(CAMPO);
		String valor = (String) filtro.get(VALOR);

		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class, "cg");
		criteria.createAlias("cg.pessoa", "p");

		Order orderBy = Order.asc("p.nome");
		if (!EloStringUtils.isEmpty(valor)) {
			if ("cnpjCpf".equalsIgnoreCase(campo)) {
				criteria.add(Restrictions.eq("p.cnpjCpf", valor));
				orderBy = Order.asc("p.cnpjCpf");
			} else if ("inscricaoMunicipal".equalsIgnoreCase(campo)) {
				// A valor that is not a number makes Long.valueOf throw NumberFormatException.
				criteria.add(Restrictions.eq("cg.id.codigo", Long.valueOf(valor)));
				orderBy = Order.asc("cg.id.codigo");
			} else if ("razaoSocial".equalsIgnoreCase(campo)) {
				criteria.add(Restrictions.ilike("p.nome", valor, MatchMode.ANYWHERE));
			}
		}
		return paging(criteria, orderBy, pagina, tamanhoPagina);
	}

	@Override
	public List<CadastroGeralAiseEntity> carregarListaCadastroGeralPorTipoCodigoCnpjCpfNome(Long tipoCad, Long codigo,
			String cnpjCpf, String nome, Boolean ativo) {
		DetachedCriteria criteria = criteriaPorCnpjCpfNome(tipoCad, cnpjCpf, nome);
		// A codigo that is null or not positive adds no filter.
		if (codigo != null && codigo > 0) {
			criteria.add(Restrictions.eq("id.codigo", codigo));
		}
		if (Boolean.TRUE.equals(ativo)) {
			criteria.add(Restrictions.eq("exclusaoLogica", SimNaoEnum.getNaoShortText()));
		}
		criteria.addOrder(Order.asc("p.nome"));
		return findByCriteria(criteria);
	}

	@Override
	public List<CadastroGeralAiseEntity> findMobiliarioPorPessoa(PessoaEntity pessoaEntity) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		criteria.createAlias("pessoa", "p");
		// Matches on the pessoa's cnpjCpf, so cadastros of other pessoa rows with the same cnpjCpf
		// are returned too.
		criteria.add(Restrictions.eq("p.cnpjCpf", pessoaEntity.getCnpjCpf()));
		criteria.add(Restrictions.eq("id.tipo", CadastroGeral.TIPOCADASTRO_MOBILIARIO));
		criteria.addOrder(Order.asc("id.codigo"));
		return findByCriteria(criteria);
	}

	@Override
	public CadastroGeralAiseEntity findMobiliarioByCnpjAndInscricao(String cnpj, Long inscricao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		criteria.createAlias("pessoa", "p");
		criteria.add(Restrictions.eq("p.cnpjCpf", cnpj));
		criteria.add(Restrictions.eq("id.tipo", CadastroGeral.TIPOCADASTRO_MOBILIARIO));
		criteria.add(Restrictions.eq("id.codigo", inscricao));
		return findByCriteriaUnique(criteria);
	}

	/**
	 * The ids are the codigos of mobiliário cadastros.
	 */
	@Override
	public List<CadastroGeralAiseEntity> findCadastrosMobiliariosAtivosByIds(List<Long> idsCadastrosGerais) {
		// A null or empty list returns a new empty list without querying and without building an
		// empty IN clause.
		if (EloListUtils.safeIsEmpty(idsCadastrosGerais)) {
			return new ArrayList<>();
		}
		DetachedCriteria criteria = DaoUtils.cadastroGeralLeftJoinTipoSituacaoMobiliario();
		DaoUtils.addRestricoesMobiliarioAtivo(criteria);
		DaoUtils.addRestricoesCadastroGeralNaoExcluido(criteria);
		criteria.add(Restrictions.in("cg.id.codigo", idsCadastrosGerais));
		criteria.addOrder(Order.asc("cg.id.codigo"));
		return findByCriteria(criteria);
	}

	@Override
	public CadastroGeralAiseEntity buscarCadastroAvulsoPorCnpjCpf(String cnpjCpf) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		criteria.createAlias("pessoa", "p");
		criteria.add(Restrictions.eq("p.cnpjCpf", cnpjCpf));
		criteria.add(Restrictions.eq("id.tipo", CadastroGeral.TIPOCADASTRO_AVULSO));
		criteria.addOrder(Order.asc("id.codigo"));
		// Returns the avulso cadastro with the lowest codigo, or null.
		return primeiro(findByCriteria(criteria, 0, 1));
	}

	/**
	 * The ids are codigos of the composite key, of any tipo.
	 */
	@Override
	public List<CadastroGeralAiseEntity> findCadastrosByIds(List<Long> ids) {
		if (EloListUtils.safeIsEmpty(ids)) {
			return new ArrayList<>();
		}
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class);
		// Only the codigo is compared, so one id can match cadastros of several tipos.
		criteria.add(Restrictions.in("id.codigo", ids));
		criteria.addOrder(Order.asc("id.codigo"));
		return findByCriteria(criteria);
	}

	private CadastroGeralAiseEntity primeiro(List<CadastroGeralAiseEntity> cadastros) {
		// A null or empty list gives null; otherwise the first element.
		return EloListUtils.safeIsEmpty(cadastros) ? null : cadastros.get(0);
	}

}
