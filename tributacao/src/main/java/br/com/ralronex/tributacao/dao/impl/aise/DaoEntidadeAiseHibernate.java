/*
 * Loads the configured entities, stored as EntidadeAiseEntity behind the EntidadeInterface type,
 * and converts them to EntidadeVo. Several lookups query either all entities or those with
 * entidadePrincipal = 'S' and take the first row. When nothing matches, loadFirst throws
 * EntidadeNaoConfiguradaException and the principal and by-id lookups throw EValueRequired. The Vo
 * methods build on findAll and loadFirst, so they follow the same rules.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.exception.common.EValueRequired;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.domain.EntidadeInterface;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.vo.EntidadeVo;
import br.com.ralronex.tributacao.exception.EntidadeNaoConfiguradaException;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeAise;
import br.com.ralronex.util.list.EloListUtils;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryEntidadeAise")
public class DaoEntidadeAiseHibernate extends DaoHibernate<EntidadeInterface, Long> implements RepositoryEntidadeAise {

	private static final long serialVersionUID = -3804287759617719553L;

	public DaoEntidadeAiseHibernate() {
		// The concrete entity class is passed even though the type parameter is the interface, so
		// the generic operations work on EntidadeAiseEntity rows.
		super(EntidadeAiseEntity.class);
	}

	@Override
	public EntidadeInterface saveOrUpdate(EntidadeInterface entidade) {
		return super.saveOrUpdate(entidade);
	}

	@Override
	public List<EntidadeInterface> findAll() {
		DetachedCriteria criteria = DetachedCriteria.forClass(EntidadeAiseEntity.class);
		// findAll and findAllEntidades run the same unfiltered query and differ only in the
		// element type of the list they return.
		return findByCriteriaAny(criteria);
	}
	
	@Override
	public List<EntidadeAiseEntity> findAllEntidades() {
		DetachedCriteria criteria = DetachedCriteria.forClass(EntidadeAiseEntity.class);
		return findByCriteriaAny(criteria);
	}

	@Override
	public EntidadeAiseEntity loadFirst() {
		DetachedCriteria criteria = DetachedCriteria.forClass(EntidadeAiseEntity.class);
		// The query has no ordering, so when there are several entities the database decides which
		// one comes first.
		List<EntidadeAiseEntity> entidades = findByCriteriaAny(criteria);
		if (!EloListUtils.safeIsEmpty(entidades)) {
			return entidades.stream().findFirst().get();
		}
		// Reached when no entity row exists, so the caller gets an exception rather than null.
		throw new EntidadeNaoConfiguradaException("A entidade principal do sistema não está configurada!");
	}
	
	@Override
	public EntidadeAiseEntity findEntidadePrincipal() throws BaseException {
		DetachedCriteria criteria = DetachedCriteria.forClass(EntidadeAiseEntity.class);
		// The principal flag is stored as the string 'S', and a row with any other value is not
		// treated as principal.
		criteria.add(Restrictions.eq("entidadePrincipal", "S"));
		
		List<EntidadeAiseEntity> listaEntidades = findByCriteriaAny(criteria);
		
		if(!listaEntidades.isEmpty()) {
			return listaEntidades.get(0);
		} else {
			throw new EValueRequired("Entidade não encontrada!");
		}
	}

	@Override
	public List<EntidadeVo> findAllVo() {
		// Each entity converts itself through toEntidadeVo. The result keeps the order of findAll
		// and is empty when no entities exist.
		List<EntidadeInterface> listEntidade = findAll();

		List<EntidadeVo> listEntidadeVo = new ArrayList<EntidadeVo>();

		for (EntidadeInterface entidade : listEntidade) {
			listEntidadeVo.add(entidade.toEntidadeVo());
		}

		return listEntidadeVo;
	}

	@Override
	public EntidadeVo loadFirstVo() {
		// Delegates to loadFirst, so an unconfigured system raises EntidadeNaoConfiguradaException
		// here as well.
		EntidadeAiseEntity entidade = loadFirst();

		if (entidade == null) {
			return null;
		}

		return entidade.toEntidadeVo();
	}

	@Override
	public EntidadeInterface getEntidadePrincipal() throws BaseException {		
		DetachedCriteria criteria = DetachedCriteria.forClass(EntidadeAiseEntity.class);
		criteria.add(Restrictions.eq("entidadePrincipal", "S"));
		
		// Uses the same filter as findEntidadePrincipal but goes through findByCriteria and
		// returns the interface type.
		List<EntidadeInterface> listaEntidades = findByCriteria(criteria);
		
		if(!listaEntidades.isEmpty()) {
			return listaEntidades.get(0);
		} else {
			throw new EValueRequired("Entidade não encontrada!");
		}		
	}
	
	@Override
	public EntidadeAiseEntity loadById(Long idEntidade) throws EValueRequired{
		DetachedCriteria criteria = DetachedCriteria.forClass(EntidadeAiseEntity.class);
		// Filters on the id property and takes the first match. An unknown id raises
		// EValueRequired instead of returning null.
		criteria.add(Restrictions.eq("id", idEntidade));
		
		List<EntidadeAiseEntity> listaEntidades = findByCriteriaAny(criteria);
		if(!listaEntidades.isEmpty()) {
			return listaEntidades.get(0);
		} else {
			throw new EValueRequired("Entidade não encontrada!");
		}	
		
	}

}
