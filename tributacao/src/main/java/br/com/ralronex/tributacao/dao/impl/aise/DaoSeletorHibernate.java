/*
 * Reads selector rows (SeletorEntity) by module name and selector name through Hibernate criteria.
 * getSeletor matches both parts of the composite id and expects at most one row, while
 * getSeletorByModulo returns every selector of a module.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;
import br.com.ralronex.tributacao.domain.aise.SeletorPK;
import br.com.ralronex.tributacao.repository.aise.RepositorySeletor;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Classe Seletor Especifico Tributacao.
 *
 */
@SuppressWarnings("unchecked")
@Repository("repositorySeletor")
public class DaoSeletorHibernate extends DaoHibernate<SeletorEntity, SeletorPK> implements RepositorySeletor {

	private static final long serialVersionUID = 1L;

	public DaoSeletorHibernate() {
		super(SeletorEntity.class);
	}
	
	@Override
	public SeletorEntity getSeletor(String modulo, String seletor) {
		
		// id.modulo.modulo navigates from the composite key to its module association and compares
		// that module's name.
		DetachedCriteria criteria = DetachedCriteria.forClass(SeletorEntity.class)
				.add(Restrictions.eq("id.modulo.modulo", modulo))
				.add(Restrictions.eq("id.seletor", seletor));
		
		// Module plus selector name is expected to identify a single row.
		return (SeletorEntity) findByCriteriaUniqueAny(criteria);
	}
	
	/**
	 * 
	 * Metodo Consulta Seletor.
	 * @param modulo
	 * @return
	 */
	@Override
	public List<SeletorEntity> getSeletorByModulo (String modulo){
		DetachedCriteria criteria = DetachedCriteria.forClass(SeletorEntity.class)
				.add(Restrictions.eq("id.modulo.modulo", modulo));

		// Returns all selectors whose key points to the given module name, in no set order.
		return findByCriteria(criteria);
	}
}
