/*
 * Returns the grouping entries of one report, identified by its module and report code inside the
 * composite key.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.repository.aise.RepositoryRelRelatorioAgrupar;
import br.com.ralronex.unico.domain.RelRelatorioAgruparEntity;
import br.com.ralronex.unico.domain.RelRelatorioAgruparPK;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryRelRelatorioAgrupar")
public class DaoRelRelatorioAgruparHibernate extends DaoHibernate<RelRelatorioAgruparEntity, RelRelatorioAgruparPK>
implements RepositoryRelRelatorioAgrupar {

	private static final long serialVersionUID = 1L;

	public DaoRelRelatorioAgruparHibernate() {
		super(RelRelatorioAgruparEntity.class);
	}

	@Override
	public List<RelRelatorioAgruparEntity> findByModuloAndRelatorio(String modulo, Long relatorio) {
		DetachedCriteria criteria = DetachedCriteria.forClass(RelRelatorioAgruparEntity.class);
		// Both restrictions are always added, so neither argument is optional here, unlike the
		// filters in the other report lookup. The property paths reach into the nested key of the
		// related report.
		criteria.add(Restrictions.eq("id.relRelatorio.id.modulo", modulo));
		criteria.add(Restrictions.eq("id.relRelatorio.id.relatorio", relatorio));
		return findByCriteria(criteria);
	}
}
