/*
 * Looks up streets (LogradouroEntity, whose id holds a city and a street code) through HQL,
 * Criteria and native SQL, and gives new streets a code from a per-city sequence before saving.
 * The text search splits the description into words, each of which must appear in the street's
 * type plus name. Code lookups pair the city with the street code. Two native queries return the
 * street closest to a free-text description, one written for Oracle and one for PostgreSQL. A new
 * street only gets its code when it is saved through this class's saveOrUpdate.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoSupport.EloDaoSupportHibernate;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroPK;
import br.com.ralronex.tributacao.domain.vo.LogradouroTipoLogradouroVo;
import br.com.ralronex.tributacao.domain.vo.LogradouroVo;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouro;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.hibernate.SQLQuery;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository(value = "repositoryLogradouro")
public class DaoLogradouroHibernate extends DaoSequenciaHibernate<LogradouroEntity, LogradouroPK> implements RepositoryLogradouro{

	private static final Logger log = LoggerFactory.getLogger(DaoLogradouroHibernate.class);
	private static final long serialVersionUID = 1L;
	
	public DaoLogradouroHibernate() {
		super(LogradouroEntity.class);
	}

	@Override
	public List<LogradouroEntity> carregaLogradouroPorCidade(Long codCidade, String desc) {

		// Splitting on a single space means two adjacent spaces produce an empty word, whose
		// pattern "%%" matches every row. An empty desc yields one empty word in the same way, and
		// a null desc throws NullPointerException.
		String params[] = desc.split(" ");
		   
		StringBuilder qry = new StringBuilder();
		List<Object> valores = new ArrayList<>();
		qry.append("select l from Logradouro l ");
		qry.append("where l.id.cidade.id = "+codCidade);
		
		// Each word adds its own AND clause. For example, "rua flores" requires both "%RUA%" and
		// "%FLORES%" in the type description joined to the name, in any order. Only the search
		// word is upper-cased.
		for (String param : params) {
			qry.append(" and (l.tipoLogradouro.descricao || ' ' || l.descricao) like ? ");
			valores.add("%" + param.toUpperCase() + "%");
		}
		
		qry.append("order by id asc");
		
		// Positional parameters bind in the same order the words were appended.
		return findByHql(qry.toString(), valores.toArray());
		
	}

	@Override
	public LogradouroEntity buscaLogradouroPorCodigo(Long codCidade, Long codLogradouro) {
		// Both parts of the id used here, the city and the street code, are fixed, so the lookup
		// targets a single street.
		DetachedCriteria c = DetachedCriteria.forClass(LogradouroEntity.class)
				.add(Restrictions.eq("id.cidade.id", codCidade))
				.add(Restrictions.eq("id.logradouro", codLogradouro));
		return findByCriteriaUnique(c);
	}

	@Override
	public List<LogradouroEntity> buscaLogradouroPorCodImobiliario(Long codigo) {

		StringBuilder str = new StringBuilder();

		// Only the street is selected, so Hibernate returns each row as a LogradouroEntity. The
		// property is linked to the street through its frontage (testada), and the street must
		// match on both code and city.
		str.append("Select l From CadastroImobiliario i ,CadastroImobiliarioTestadaEntity t ,LogradouroTestadaEntity lt, Logradouro l");
        str.append(" where t.id.cadastroImobiliario.id.tipo = i.id.tipo");
        str.append(" and t.id.cadastroImobiliario.id.codigo = i.id.codigo "); 
        str.append(" and lt.idLogradouroTestada = t.id.logradouroTestada");
        str.append(" and lt.logradouro.id.logradouro = l.id.logradouro");
        str.append(" and lt.logradouro.id.cidade = l.id.cidade");
        str.append(" and i.id.tipo = 1");
        // No DISTINCT is applied, so a property with two frontages on the same street returns that
        // street twice.
        str.append(" and i.id.codigo = "+codigo);
        

		return findByHql(str.toString());
	}

	@Override
	public Long getSequencePorCidade(String codigoCidade) {
		// The sequence name is built from "logradouro_" and the city code, so each city draws
		// codes from its own counter in the CONFIGURACAO module.
		return super.getSequence(Modulo.CONFIGURACAO, EloStringUtils.build("logradouro_", codigoCidade));
	}

	@Override
	public List<LogradouroVo> findLogradouroVoPorCidade(Long cidade) {
		List<LogradouroVo> listaLogradouroVo = new ArrayList<>();
		DetachedCriteria c = DetachedCriteria.forClass(LogradouroEntity.class)
						.add(Restrictions.eq("id.cidade.id", cidade))
						.add(Restrictions.eq("inativo", "N"));
		List<LogradouroEntity> listalistaLogradouro = findByCriteria(c);
		for (LogradouroEntity entity : listalistaLogradouro) {
			listaLogradouroVo.add(entity.toLogradouroVo());
		}
		return listaLogradouroVo;
	}

	@Override
	public LogradouroEntity findByIdLogradouroIdCidade(Long logradouro, Long cidade) {
		DetachedCriteria c = DetachedCriteria.forClass(LogradouroEntity.class)
									.add(Restrictions.eq("id.cidade.id", cidade))
									.add(Restrictions.eq("id.logradouro", logradouro));
		
		// Same filter as buscaLogradouroPorCodigo, but here the street code comes first in the
		// parameter list.
		return findByCriteriaUnique(c);
	}

	@Override
	public LogradouroEntity findByIdUnico(Long idUnico) {
		DetachedCriteria c = DetachedCriteria.forClass(LogradouroEntity.class)
									.add(Restrictions.eq("idUnico", idUnico));

		return findByCriteriaUnique(c);
	}

	@Override
	public LogradouroEntity saveOrUpdate(LogradouroEntity logradouro) {
		// Only new entities receive a code, and existing streets keep theirs. The city must
		// already be set on the id, because its id is read to choose the sequence.
		if (logradouro.isNovo()) {
			Long codigoLogradouro = getSequencePorCidade(logradouro.getId().getCidade().getId().toString());
			logradouro.getId().setLogradouro(codigoLogradouro);
		}
		return super.saveOrUpdate(logradouro);
	}

	@Override
	public LogradouroEntity findByDescricaoTipoLogradouroIdCidade(String descricaoLogradouro, Long idTipoLogradouro,
			Long idCidade) {
		DetachedCriteria c = DetachedCriteria.forClass(LogradouroEntity.class)
				.add(Restrictions.eq("id.cidade.id", idCidade))
				.add(Restrictions.eq("tipoLogradouro.tipoLogradouro",idTipoLogradouro))
				.add(Restrictions.eq("descricao", descricaoLogradouro).ignoreCase())
				;
		
		List<LogradouroEntity> ll = findByCriteria(c);
		// Several streets may share a type and a name when case is ignored. The first one in list
		// order is returned, and null is returned when there is none.
		if(Objects.nonNull(ll) && !ll.isEmpty()) {
			return ll.get(0);
		}
		
		return null;
	}
	
	@Override
	public Optional<LogradouroTipoLogradouroVo> findLogradouroBySimilarityOracle(String descricao) {

		Optional<LogradouroTipoLogradouroVo> logradouroTipoLogradouroVo = Optional.empty();

		// The native query runs through an EloDaoSupportHibernate bean that is fetched from the
		// Spring context on each call.
		EloDaoSupportHibernate eloDao = SpringContext.getBean(EloDaoSupportHibernate.class);

		String query = null;

		// The search text and each street's type plus name are upper-cased and turned into
		// binary_ai collation keys, so case and accents do not affect the Jaro-Winkler score.
		// Apostrophes are removed from the stored names. Only scores above 80 out of 100 count,
		// the highest score wins, the lowest street code breaks ties, and ROWNUM = 1 keeps a
		// single row. The city comes from the entidade row flagged as principal, not from a
		// parameter.
		query = "SELECT * FROM (SELECT x.TIPOLOGRADOURO as idTipoLogradouro,x.LOGRADOURO as idLogradouro, x.CIDADE as idCidade\n" + 
						  		"FROM (SELECT tl.TIPOLOGRADOURO , L.LOGRADOURO , L.CIDADE,\n" + 
						  		"            UTL_MATCH.JARO_WINKLER_SIMILARITY(utl_raw.cast_to_varchar2((nlssort(upper(:descricao),'nls_sort=binary_ai'))),\n" + 
						  		"            utl_raw.cast_to_varchar2((nlssort(upper(trim(replace(tl.DESCRICAO,'''', '')))||' '||upper(trim(replace(L.DESCRICAO, '''', ''))),'nls_sort=binary_ai'))))" + 
						  		" AS semelhanca  \n" + 
						  		"              FROM\n" + 
						  		"                LOGRADOURO L\n" + 
						  		"              LEFT OUTER JOIN TIPOLOGRADOURO tl \n" + 
						  		"                   ON l.TIPOLOGRADOURO = tl.TIPOLOGRADOURO\n" + 
						  		"              WHERE\n" + 
						  		"                  (CORRETO <> 'N' OR CORRETO IS NULL)\n" + 
						  		"                  AND INATIVO <> 'S'\n" + 
						  		"                  AND cidade = (SELECT cidade FROM entidade WHERE entidadeprincipal = 'S')) x\n" + 
						  		"   WHERE x.semelhanca > 80 \n" + 
						  		"     ORDER BY x.semelhanca DESC , x.logradouro ASC )WHERE ROWNUM = 1";

		SQLQuery sqlQuery = eloDao.createSQLQuery(query);
		sqlQuery.setString("descricao", descricao);

		log.info(query);

		// The column aliases idTipoLogradouro, idLogradouro and idCidade are the names handed to
		// the transformer for LogradouroTipoLogradouroVo.
		eloDao.setResultTransformer(sqlQuery, LogradouroTipoLogradouroVo.class);

		// The result is an empty Optional when no street scores above the threshold.
		if (!sqlQuery.list().isEmpty()) {
			logradouroTipoLogradouroVo = sqlQuery.list().stream().findFirst();
		}
		return logradouroTipoLogradouroVo;
	}
	
	@Override
	public Optional<LogradouroTipoLogradouroVo> findLogradouroBySimilarityPostgresql(String descricao) {

		Optional<LogradouroTipoLogradouroVo> logradouroTipoLogradouroVo = Optional.empty();

		EloDaoSupportHibernate eloDao = SpringContext.getBean(EloDaoSupportHibernate.class);

		String query = null;

		// This is the PostgreSQL form of the same search. unaccent strips accents, and the pg_trgm
		// similarity score runs from 0 to 1, so 0.8 plays the role of Oracle's 80. There is no row
		// limit, so the first row of the ordered list is the best match.
		query = "select x.tipologradouro as idTipoLogradouro,x.logradouro as idLogradouro, x.cidade as idCidade\n" + 
				"from\n" + 
				"    (select l.cidade, l.logradouro, tl.tipoLogradouro as tipologradouro, similarity(unaccent(trim(replace(tl.descricao, '''', ''))||' '||trim(replace(l.descricao,'''', ''))), unaccent(:descricao)) as similaridade \n" + 
				"      from logradouro l \n" + 
				"         left outer join tipologradouro tl\n" + 
				"           on l.tipologradouro = tl.tipologradouro \n" + 
				"         where \n" + 
				"            (CORRETO <> 'N' OR CORRETO IS NULL)\n" + 
				"            AND INATIVO <> 'S'\n" + 
				"            AND cidade = (SELECT cidade FROM entidade WHERE entidadeprincipal = 'S')) x\n" + 
				"     where x.similaridade > 0.8\n" + 
				"       order by x.similaridade desc , x.logradouro asc\n";

		SQLQuery sqlQuery = eloDao.createSQLQuery(query);
		sqlQuery.setString("descricao", descricao);

		log.info(query);

		eloDao.setResultTransformer(sqlQuery, LogradouroTipoLogradouroVo.class);

		if (!sqlQuery.list().isEmpty()) {
			logradouroTipoLogradouroVo = sqlQuery.list().stream().findFirst();
		}
		return logradouroTipoLogradouroVo;
	}

	
}
