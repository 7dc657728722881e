/*
 * Finds the work incentive with a given codigoObra and art whose parent incentive belongs to the
 * cadastro and is in force today.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.IncentivoFiscalObraEntity;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVoPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryIncentivoFiscalObra;
import br.com.ralronex.util.date.EloDateUtils;

import java.util.Date;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class DaoIncentivoFiscalObraHibernate extends DaoSequenciaHibernate<IncentivoFiscalObraEntity, Long>
		implements RepositoryIncentivoFiscalObra {

	private static final long serialVersionUID = -6752415234061770705L;

	@Override
	public IncentivoFiscalObraEntity pesquisarIncentivoFiscalObra(CadastroGeralVoPK cadastroGeralVoPK,
			String codigoObra, String art) {
		// The current time is passed through EloDateUtils.getFirstHourOfDay, then tested against
		// the same inclusive window as the incentive lookups: dataInicial <= data and dataFinal >=
		// data or null.
		Date data = EloDateUtils.getFirstHourOfDay(new Date());
		// createAlias joins the parent incentive so that its idCadastro and dates can be
		// restricted alongside the work's own fields.
		return findByCriteriaUnique(
				DetachedCriteria.forClass(IncentivoFiscalObraEntity.class, "incentivoObra")
						.createAlias("incentivoFiscal", "incentivoFiscal")
						.add(Restrictions.eq("incentivoObra.codigoObra", codigoObra))
						.add(Restrictions.eq("incentivoObra.art", art))
						.add(Restrictions.eq("incentivoFiscal.idCadastro", cadastroGeralVoPK.getId()))
						.add(Restrictions.or(
								Restrictions.and(Restrictions.le("incentivoFiscal.dataInicial", data),
										Restrictions.ge("incentivoFiscal.dataFinal", data)),
								Restrictions.and(Restrictions.le("incentivoFiscal.dataInicial", data),
										Restrictions.isNull("incentivoFiscal.dataFinal")))));
	}

}
