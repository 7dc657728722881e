/*
 * Reads and saves BairroEntity neighbourhoods, whose key is a city plus a number inside that city.
 * Most lookups build Hibernate criteria on the city id and the description. Two similarity
 * lookups, one in Oracle SQL and one in PostgreSQL SQL, run native queries through an
 * EloDaoSupportHibernate bean fetched from SpringContext and return the best-matching bairro and
 * city ids as a BairroAiseVo. saveOrUpdate draws the number for a new neighbourhood from its
 * city's own sequence before it delegates to the superclass.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoSupport.EloDaoSupportHibernate;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.BairroPK;
import br.com.ralronex.tributacao.domain.vo.BairroAiseVo;
import br.com.ralronex.tributacao.domain.vo.BairroVo;
import br.com.ralronex.tributacao.repository.aise.RepositoryBairro;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.hibernate.SQLQuery;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository("repositoryBairro")
public class DaoBairroHibernate extends DaoSequenciaHibernate<BairroEntity, BairroPK> implements RepositoryBairro {

	/**
	 * The logger is used only to log the SQL text of the two similarity queries.
	 */
	private static final Logger log = LoggerFactory.getLogger(DaoBairroHibernate.class);
    private static final long serialVersionUID = 1L;

    public DaoBairroHibernate() {
        super(BairroEntity.class);
    }

    /**
     * desc is upper-cased and matched with a case-sensitive like, so only descriptions stored in
     * upper case can match. A null desc throws NullPointerException. Inactive and logically
     * excluded rows are included.
     */
    @Override
    public List<BairroEntity> findByCidade(Long codCidade, String desc) {
        DetachedCriteria criteria = DetachedCriteria.forClass(BairroEntity.class)
                .add(Restrictions.eq("id.cidade.id", codCidade))
                .add(Restrictions.like("descricao", desc.toUpperCase(), MatchMode.ANYWHERE))
                .addOrder(Order.asc("id"));
        return findByCriteria(criteria);
    }

    /**
     * retorna somente bairros que não estejam inativos ou excluídos.
     */
    @Override
    public List<BairroEntity> findByDescricaoCidade(Long codCidade, String desc)
    {
    	// Rows whose inativo or exclusaoLogica is null are dropped as well, because an equality
    	// test against "N" does not match null.
    	DetachedCriteria criteria = DetachedCriteria.forClass(BairroEntity.class)
    			.add(Restrictions.eq("id.cidade.id", codCidade))
    			.add(Restrictions.like("descricao", desc.toUpperCase(), MatchMode.ANYWHERE))
    			.add(Restrictions.eq("inativo", "N"))
    			.add(Restrictions.eq("exclusaoLogica", "N"))
    			.addOrder(Order.asc("id"));

    	return findByCriteria(criteria);
    }
    
	
	/**
	 * Returns the closest neighbourhood name in the main entity's city. Rows marked CORRETO = 'N'
	 * or INATIVO = 'S' are excluded.
	 */
	@Override
	public Optional<BairroAiseVo> findBairroBySimilarityOracle(String descricao) {
		
		// The bean is looked up from the Spring context on each call. The native query below is
		// created and run through it.
		EloDaoSupportHibernate eloDao = SpringContext.getBean(EloDaoSupportHibernate.class);
		Optional<BairroAiseVo> bairroAiseVo = Optional.empty();
		String query = null;

		// The inner select scores each candidate with Jaro-Winkler, which runs from 0 to 100.
		// Before scoring, both sides are upper-cased and turned into accent-insensitive binary
		// sort keys, and the stored description is also trimmed. Only scores above 80 survive,
		// best first, with ties going to the lowest BAIRRO, and ROWNUM = 1 keeps a single row.
		query = "SELECT * FROM (SELECT x.BAIRRO as idBairro , x.CIDADE as idCidade\n" + 
				"FROM ( SELECT B.BAIRRO,B.CIDADE,\n" + 
				"   UTL_MATCH.JARO_WINKLER_SIMILARITY(utl_raw.cast_to_varchar2((nlssort(upper(:descricao), 'nls_sort=binary_ai'))),\n" + 
				"   utl_raw.cast_to_varchar2((nlssort(upper(trim(B.DESCRICAO)), 'nls_sort=binary_ai')))) AS semelhanca\n" + 
				"    FROM\n" + 
				"      BAIRRO B\n" + 
				"    WHERE\n" + 
				"      (B.CORRETO <> 'N' OR B.CORRETO IS NULL)\n" + 
				"    AND B.INATIVO <> 'S'\n" + 
				"    AND B.cidade = (SELECT cidade FROM entidade WHERE entidadeprincipal = 'S')) x\n" + 
				"     WHERE\n" + 
				"       x.semelhanca > 80\n" + 
				"     ORDER BY\n" + 
				"     x.semelhanca DESC,\n" + 
				"     x.BAIRRO ASC )WHERE ROWNUM = 1 ";

		SQLQuery sqlQuery = eloDao.createSQLQuery(query);
		sqlQuery.setString("descricao", descricao);
		
		log.info(query);

		// The transformer is set before list() is called, so it applies to the rows that call
		// returns.
		eloDao.setResultTransformer(sqlQuery, BairroAiseVo.class);
				
		// An empty result leaves the Optional empty.
		if (!sqlQuery.list().isEmpty()) {
			
			// This second list() call runs the query again. Because of ROWNUM = 1, findFirst sees
			// at most one row.
			bairroAiseVo = sqlQuery.list().stream().findFirst();
		}			
		
		return bairroAiseVo;
		
		
	}


	
	/**
	 * PostgreSQL counterpart of the Oracle query. similarity() and unaccent() come from the
	 * pg_trgm and unaccent extensions.
	 */
	@Override
	public Optional<BairroAiseVo> findBairroBySimilarityPostgresql(String descricao) {

		EloDaoSupportHibernate eloDao = SpringContext.getBean(EloDaoSupportHibernate.class);
		Optional<BairroAiseVo> bairroAiseVo = Optional.empty();
		String query = null;

		// pg_trgm similarity runs from 0 to 1, so the 0.8 threshold mirrors Oracle's 80. Here the
		// description is not upper-cased, and nothing limits the number of rows.
		query = "select x.BAIRRO as idBairro ,x.CIDADE as idCidade\n" + 
				"from (select B.BAIRRO, B.CIDADE, \n" + 
				"        similarity(unaccent(trim(B.descricao)),\n" + 
				"                   unaccent(:descricao)) as semelhanca\n" + 
				"      from\n" + 
				"        BAIRRO B\n" + 
				"      where\n" + 
				"        (B.CORRETO <> 'N' or B.CORRETO is null)\n" + 
				"      and B.INATIVO <> 'S'\n" + 
				"      and B.cidade = ( select cidade from entidade where entidadeprincipal = 'S')) x\n" + 
				"      where\n" + 
				"        x.semelhanca > 0.8\n" + 
				"      order by x.semelhanca desc, x.BAIRRO asc";

		SQLQuery sqlQuery = eloDao.createSQLQuery(query);
		sqlQuery.setString("descricao", descricao);

		log.info(query);
		
		eloDao.setResultTransformer(sqlQuery, BairroAiseVo.class);

		if (!sqlQuery.list().isEmpty()) {

			// All rows scoring above 0.8 are fetched. Because of the ordering, findFirst takes the
			// highest score, with ties going to the lowest BAIRRO.
			bairroAiseVo = sqlQuery.list().stream().findFirst();
			
		}
		
		return bairroAiseVo;
	}

	@Override
    public List<BairroEntity> carregaListaBairro(Long idCidade, String desc) {
        // A null desc throws NullPointerException when it is split below.
        DetachedCriteria criteria = DetachedCriteria.forClass(BairroEntity.class)
                .add(Restrictions.eq("id.cidade.id", idCidade));

        // Each space-separated word must appear somewhere in the description. Repeated spaces
        // yield empty words, which match anything.
        String[] params = desc.split(" ");
        
        for (String param : params) {
        	// Words may match in any order and case. For example, "sao jose" matches both "JARDIM
        	// SAO JOSE" and "JOSE SAO PEDRO".
        	criteria.add(Restrictions.ilike("descricao", param, MatchMode.ANYWHERE)); 
        }
        	
        criteria.addOrder(Order.asc("descricao"));
        // Returns at most the first ten matches, ordered by description.
        return findByCriteria(criteria, 0, 10);
    }

    @Override
    public Long getSequencePorCidade(String codigoCidade) {
        // Each city has its own sequence, for example city "123" uses "bairro_123".
        return super.getSequence(Modulo.CONFIGURACAO, EloStringUtils.build("bairro_", codigoCidade));
    }
    
    @Override
	public List<BairroVo> findBairrosPorCidade(Long cidade) {
		List<BairroVo> bairrosVo = new ArrayList<>();
		// Filters only on inativo. Logically excluded neighbourhoods are still listed.
		DetachedCriteria criteria = DetachedCriteria.forClass(BairroEntity.class)
        		.add(Restrictions.eq("id.cidade.id", cidade))
				.add(Restrictions.eq("inativo", "N"));
        List<BairroEntity> bairros = findByCriteriaAny(criteria);
        
        for (BairroEntity bairro : bairros) {
        	// No order is added to the criteria, so the value objects follow database order.
        	bairrosVo.add(bairro.toBairroVo());
        }
        
        return bairrosVo;
	}

	@Override
	public BairroEntity findByIdBairroIdCidade(Long bairro, Long cidade) {
        // Both parts of the composite key are fixed, so at most one neighbourhood can match.
        DetachedCriteria criteria = DetachedCriteria.forClass(BairroEntity.class)
        		.add(Restrictions.eq("id.cidade.id", cidade))
        		.add(Restrictions.eq("id.bairro", bairro));

        return findByCriteriaUnique(criteria);
	}

	@Override
	public BairroEntity saveOrUpdate(BairroEntity bairro) {
		// New neighbourhoods get their number from their city's sequence, so id and cidade must be
		// set first. Existing ones keep their key.
		if (bairro.isNovo()) {
			bairro.getId().setBairro(getSequencePorCidade(bairro.getId().getCidade().getId().toString()));
		}
		return super.saveOrUpdate(bairro);
	}

	@Override
	public BairroEntity findByDescricaoBairroIdCidade(String descricaoBairro, Long idCidade) {
		// Only the argument is trimmed. A stored description with trailing spaces, such as "CENTRO
		// ", will not equal "centro". A null argument throws NullPointerException. Inactive rows
		// are included.
		DetachedCriteria criteria = DetachedCriteria.forClass(BairroEntity.class)
        		.add(Restrictions.eq("id.cidade.id", idCidade))
        		.add(Restrictions.eq("descricao", descricaoBairro.trim()).ignoreCase());
        	
     // The match is exact but case-insensitive on the trimmed input. With several matches the
     // first row returned wins, and with none null is returned.
     List<BairroEntity> listaBairros = findByCriteria(criteria);
     	
     if (Objects.nonNull(listaBairros) && !listaBairros.isEmpty())
     {
     	return listaBairros.get(0);
     }
     	
     return null;
	}
	
	@Override
	public BairroEntity findByIdUnico(Long idUnico)
	{
		// The lookup uses the single-column idUnico rather than the city-and-number key.
		DetachedCriteria criteria = DetachedCriteria.forClass(BairroEntity.class)
        		.add(Restrictions.eq("idUnico", idUnico));
        		 	
		return findByCriteriaUnique(criteria);
	
	}
}
