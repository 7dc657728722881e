/*
 * Hibernate repository for alvará scripts, offering two lookups built as detached criteria. One
 * fetches a script that has source code but no json, and the other fetches the script of a given
 * type. The module and sequence name are passed to the base constructor instead of going through a
 * getSequence override.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.ScriptAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoScriptAlvaraEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryScriptAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryScriptAlvara")
public class DaoScriptAlvaraHibernate 
	extends DaoSequenciaHibernate<ScriptAlvaraEntity, Long> implements RepositoryScriptAlvara {

	private static final long serialVersionUID = 1L;

	public DaoScriptAlvaraHibernate() {
		super(ScriptAlvaraEntity.class, Modulo.ALVARAONLINE, "scriptAlvara");
	}

	@Override
	public ScriptAlvaraEntity findFirstByCodigoFonteNotNullAndJsonNull() {
		// Both conditions must hold; of the scripts that have source code without json, the
		// first row read is returned.
		DetachedCriteria criteria = DetachedCriteria.forClass(ScriptAlvaraEntity.class);
		criteria.add(Restrictions.isNotNull("codigoFonte"));
		criteria.add(Restrictions.isNull("json"));
		return findByCriteriaUniqueAny(criteria, 1);
	}

	@Override
	public ScriptAlvaraEntity findByTipo(TipoScriptAlvaraEnum tipo) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ScriptAlvaraEntity.class);
		// Matches the tipo property against the given enum value and returns the single result
		// from the base class.
		criteria.add(Restrictions.eq("tipo", tipo));
		return findByCriteriaUnique(criteria);
	}

}
