/*
 * Hibernate repository for DAS Único records, looked up by the CNPJ of the person behind a
 * cadastro geral. The criteria queries keep only records that have a competence entry whose
 * registration number is NUMERO_REGISTRO_ISS. find serves single months, and findLast12Month
 * builds a month series by calling it once per period.
 * findAnexoDaAtividadeSimplesNacionalByCadastroGeral uses native SQL on the same tables to get the
 * Simples Nacional annex id for the latest apuration year.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.DasUnicoEntity;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVo;
import br.com.ralronex.tributacao.repository.aise.RepositoryDasUnico;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Query;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class DaoDasUnicoHibernate extends DaoHibernate<DasUnicoEntity, Long> implements RepositoryDasUnico {

	private static final long serialVersionUID = -2225564107451516637L;

	public DaoDasUnicoHibernate() {
		super(DasUnicoEntity.class);
	}

	@Override
	public DasUnicoEntity findByCadastroGeralAndRegistro(CadastroGeralVo cadastroGeral, Integer anoCompetencia) {
		// Joining competencias can repeat a root row per competence, and DISTINCT_ROOT_ENTITY
		// collapses them. The ordering puts the most recent apuration date first, then year and
		// month.
		DetachedCriteria criteria = DetachedCriteria
				.forClass(DasUnicoEntity.class, "du")
				.createAlias("du.competencias", "comp")
				.add(Restrictions.eq("du.cnpjMatriz", cadastroGeral.getPessoaVo().getCnpjCpf()))
				.add(Restrictions.eq("du.anoApuracao", anoCompetencia))
				.add(Restrictions.eq("comp.numeroRegistro", DasUnicoEntity.NUMERO_REGISTRO_ISS))
				.addOrder(Order.desc("du.dataApuracao")).addOrder(Order.desc("du.anoApuracao")).addOrder(Order.desc("du.mesApuracao"))
				.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);

		List<DasUnicoEntity> result = this.findByCriteria(criteria);

		if (!EloListUtils.safeIsEmpty(result)) {
			// The list is known to be non-empty here, so get() finds a value.
			return result.stream().findFirst().get();
		}

		return null;
	}

	@Override
	public DasUnicoEntity find(CadastroGeralVo cadastroGeral, Integer anoApuracao, Integer mesApuracao) {
		// Same as the yearly lookup but pinned to one month, so only the apuration date orders the
		// candidates.
		DetachedCriteria criteria = DetachedCriteria
				.forClass(DasUnicoEntity.class, "du")
				.createAlias("du.competencias", "comp")
				.add(Restrictions.eq("du.cnpjMatriz", cadastroGeral.getPessoaVo().getCnpjCpf()))
				.add(Restrictions.eq("du.anoApuracao", anoApuracao))
				.add(Restrictions.eq("du.mesApuracao", mesApuracao))
				.add(Restrictions.eq("comp.numeroRegistro", DasUnicoEntity.NUMERO_REGISTRO_ISS))
				.addOrder(Order.desc("du.dataApuracao"))
				.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);

		List<DasUnicoEntity> result = this.findByCriteria(criteria);

		if (!EloListUtils.safeIsEmpty(result)) {
			return result.stream().findFirst().get();
		}
		return null;
	}

	@Override
	public List<DasUnicoEntity> findLast12Month(CadastroGeralVo cadastroGeral, Calendar calendar) {
		List<DasUnicoEntity> ultimos12DasUnicoSemContarAtual = new ArrayList<DasUnicoEntity>();
		// One find call is made for each returned Calendar, and months with no record are skipped,
		// so the result can hold fewer than 12 entries.
		List<Calendar> ultimos12 = EloDateUtils.ultimos12MesesSemAtual(calendar);
		
		for (Calendar periodo : ultimos12) {
			// Calendar.MONTH is zero-based, so March comes out as 2 and becomes 3 here.
			DasUnicoEntity dasUnico = this.find(cadastroGeral, periodo.get(Calendar.YEAR), periodo.get(Calendar.MONTH) + 1);
			if (dasUnico != null) {
				ultimos12DasUnicoSemContarAtual.add(dasUnico);
			}
		}
		
		return ultimos12DasUnicoSemContarAtual;
	}
	
	

	@Override
	public Long findAnexoDaAtividadeSimplesNacionalByCadastroGeral(CadastroGeralVo cadastroGeralVo) {
		// Column positions in each Object[] row, matching the SELECT order.
		final int INDEX_ANO = 0; 
		final int INDEX_ANEXO = 1;

		// DISTINCT reduces the rows to unique year and annex pairs across the record's activities.
		// The descending year order puts the latest apuration year first.
		StringBuilder sql = new StringBuilder(" SELECT DISTINCT TRIBDASUNICO.ANOAPURACAO, ISSANEXOSIMPLES.IDANEXO FROM TRIBDASUNICOFILIALATIVIDADE ");
		sql.append(" INNER JOIN TRIBATIVIDADESIMPLESNACIONAL ");
		sql.append("	ON (TRIBATIVIDADESIMPLESNACIONAL.ATIVIDADE = TRIBDASUNICOFILIALATIVIDADE.ATIVIDADESIMPLESNACIONAL) ");
		sql.append(" INNER JOIN ISSANEXOSIMPLES ");
		sql.append("	ON (ISSANEXOSIMPLES.IDANEXO = TRIBATIVIDADESIMPLESNACIONAL.IDANEXO) ");
		sql.append(" INNER JOIN TRIBDASUNICO ");
		sql.append("	ON (TRIBDASUNICO.IDDASUNICO = TRIBDASUNICOFILIALATIVIDADE.IDDASUNICO) ");
		sql.append(" INNER JOIN TRIBDASCOMPETENCIAVALOR ");
		sql.append("	ON (TRIBDASCOMPETENCIAVALOR.IDDASUNICO =  TRIBDASUNICO.IDDASUNICO) ");
		sql.append(" WHERE TRIBDASUNICO.cnpj_matriz = :CNPJ ");
		sql.append(" 	AND TRIBDASCOMPETENCIAVALOR.numeroregistro = '01500' ");
		sql.append(" ORDER BY TRIBDASUNICO.ANOAPURACAO DESC ");

		Query query = this.getEloDaoSupport().getSession().createSQLQuery(sql.toString()).setParameter("CNPJ", cadastroGeralVo.getPessoaVo().getCnpjCpf());
		List<Object[]> list = query.list();

		if (!EloListUtils.safeIsEmpty(list)) {
			// Only the first row is used, and when that year has several annexes the SQL order
			// does not fix which one comes first.
			Object[] dasUnico = list.stream().findFirst().get();

			if (StringUtils.isNotBlank(dasUnico[INDEX_ANO].toString())) {
				int ano = Integer.valueOf(dasUnico[INDEX_ANO].toString());
				// The annex is returned only when the row's year is the year of some month in the
				// 12-month interval taken from the current date; otherwise the method falls
				// through to null.
				List<Calendar> ultimos12Meses = EloDateUtils.obterIntervalo12Meses(Calendar.getInstance());

				for (Calendar c : ultimos12Meses) {
					// Returns on the first calendar whose year matches, so later months are not
					// examined.
					if (c.get(Calendar.YEAR) == ano && StringUtils.isNotBlank(dasUnico[INDEX_ANEXO].toString())) {
						return Long.valueOf(dasUnico[INDEX_ANEXO].toString());
					}
				}
			}
		}

		return null;
	}

}
