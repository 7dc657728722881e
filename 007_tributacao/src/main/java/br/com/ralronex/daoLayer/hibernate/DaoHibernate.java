package br.com.ralronex.daoLayer.hibernate;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.daoSupport.EloDaoSupport;
import br.com.ralronex.domain.Page;
import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.logLayer.EloLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.FlushMode;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.collection.PersistentCollection;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.engine.EntityEntry;
import org.hibernate.engine.PersistenceContext;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.EntityPersister;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;
import org.hibernate.impl.CriteriaImpl;
import org.hibernate.proxy.HibernateProxy;
import org.hibernate.transform.ResultTransformer;

/**
 * Generic Hibernate DAO of the entity class given to the constructor: loading, saving, removing,
 * and queries by criteria and by HQL (positional parameters). The methods named Any return rows
 * of any type (projections, other entities); the others return the DAO's entity type.
 */
public abstract class DaoHibernate<T extends EntityDef, PK> extends EloLogger implements Dao<T, PK>, Serializable {

	private static final long serialVersionUID = 1L;

	private final Class<? extends T> persistentClass;

	@Resource
	private EloDaoSupport eloDaoSupport;

	public DaoHibernate(Class<? extends T> persistentClass) {
		this.persistentClass = persistentClass;
	}

	protected EloDaoSupport getEloDaoSupport() {
		return eloDaoSupport;
	}

	Class<? extends T> getPersistentClass() {
		return persistentClass;
	}

	/**
	 * The session of the running transaction. Its queries don't flush it first: the services flush where a later
	 * query must see what they saved, and the commit writes the rest, so a query made while a graph is being built (a
	 * new person put on a register and saved further on) doesn't meet it half made.
	 */
	protected Session getSession() {
		Session session = eloDaoSupport.getSession();
		if (session.getFlushMode() == FlushMode.AUTO) {
			session.setFlushMode(FlushMode.COMMIT);
		}
		return session;
	}

	@SuppressWarnings("unchecked")
	public T load(PK id) {
		return (T) getSession().get(persistentClass, (Serializable) id);
	}

	public List<T> findAll() {
		return findByCriteria(DetachedCriteria.forClass(persistentClass));
	}

	public List<T> findAllUnlimited() {
		return findAll();
	}

	public T loadFirst() {
		return findByCriteriaUniqueAny(DetachedCriteria.forClass(persistentClass), 1);
	}

	public T findFirst() {
		return loadFirst();
	}

	/**
	 * Saves the instance and returns it: after the call it is the session's, whether the caller keeps
	 * the result or goes on with the instance it gave. One of this session is merged onto itself, which
	 * takes two new instances of one row in its collections as that one row (saveOrUpdate would refuse
	 * the second at the flush). One read or saved by an earlier transaction comes back detached: it is
	 * merged onto its row, since reattaching it fails when the session already holds that row, or when
	 * it has a one-to-one with orphan removal (Hibernate 3.6 reads the loaded state that update leaves
	 * empty); then it takes the place of the session's copy.
	 */
	@Override
	public T saveOrUpdate(T instance) {
		Session session = getSession();
		if (session.contains(instance)) {
			session.merge(instance);
			return instance;
		}
		ClassMetadata metadata = session.getSessionFactory().getClassMetadata(Hibernate.getClass(instance));
		Serializable id = metadata.getIdentifier(instance, (SessionImplementor) session);
		if (id != null && session.get(metadata.getEntityName(), id) != null) {
			// merge finds a one-to-one's row by a query: rows this session saved must be written first
			session.flush();
			mesclarNoLugarDaCopia(instance, (SessionImplementor) session);
			return instance;
		}
		session.saveOrUpdate(instance);
		return instance;
	}

	/**
	 * Merges the instance onto the session's copy, then the instance takes the copy's values (its
	 * associations and collections the session's, loaded where the instance had them loaded, as a
	 * caller may read them after the transaction) and the copy's place in the session: its entry, with
	 * the state the copy was loaded with, so the flush writes what changed.
	 */
	private void mesclarNoLugarDaCopia(Object instancia, SessionImplementor session) {
		EntityPersister persister = session.getEntityPersister(null, instancia);
		Object[] proprios = persister.getPropertyValues(instancia, EntityMode.POJO);
		Object resultado = ((Session) session).merge(instancia);
		PersistenceContext contexto = session.getPersistenceContext();
		Object copia = contexto.unproxy(resultado);
		Object[] valores = persister.getPropertyValues(copia, EntityMode.POJO);
		for (int i = 0; i < valores.length; i++) {
			boolean daSessao = valores[i] instanceof PersistentCollection ? contexto.getCollectionEntry((PersistentCollection) valores[i]) != null
					: !(valores[i] instanceof HibernateProxy) || ((HibernateProxy) valores[i]).getHibernateLazyInitializer().getSession() == session;
			if (daSessao && Hibernate.isInitialized(proprios[i])) {
				Hibernate.initialize(valores[i]);
			}
			if (valores[i] instanceof PersistentCollection) {
				((PersistentCollection) valores[i]).setOwner(instancia);
			}
		}
		EntityEntry entrada = contexto.removeEntry(copia);
		contexto.removeEntity(entrada.getEntityKey());
		persister.setPropertyValues(instancia, valores, EntityMode.POJO);
		contexto.addEntity(instancia, entrada.getStatus(), entrada.getLoadedState(), entrada.getEntityKey(), entrada.getVersion(), entrada.getLockMode(),
				entrada.isExistsInDatabase(), persister, false, entrada.isLoadedWithLazyPropertiesUnfetched());
		if (resultado instanceof HibernateProxy) {
			((HibernateProxy) resultado).getHibernateLazyInitializer().setImplementation(instancia);
		}
		trocarReferencias(contexto, copia, instancia);
	}

	/**
	 * Where an entity of the session refers to the copy (a to-one, its loaded state, a loaded list),
	 * it refers to the instance instead; else the flush would cascade to the copy, no longer the
	 * session's, and refuse it as a second instance of the row.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void trocarReferencias(PersistenceContext contexto, Object copia, Object instancia) {
		for (Object entidade : new ArrayList<Object>(contexto.getEntitiesByKey().values())) {
			EntityEntry entrada = contexto.getEntry(entidade);
			Object[] valores = entrada.getPersister().getPropertyValues(entidade, EntityMode.POJO);
			for (int i = 0; i < valores.length; i++) {
				if (valores[i] == copia) {
					entrada.getPersister().setPropertyValue(entidade, i, instancia, EntityMode.POJO);
				} else if (valores[i] instanceof List && Hibernate.isInitialized(valores[i]) && ((List) valores[i]).contains(copia)) {
					boolean sujo = !(valores[i] instanceof PersistentCollection) || ((PersistentCollection) valores[i]).isDirty();
					((List) valores[i]).replaceAll(elemento -> elemento == copia ? instancia : elemento);
					if (!sujo) {
						((PersistentCollection) valores[i]).clearDirty();
					}
				}
				if (entrada.getLoadedState() != null && entrada.getLoadedState()[i] == copia) {
					entrada.getLoadedState()[i] = instancia;
				}
			}
		}
	}

	public List<T> saveOrUpdate(List<T> instances) {
		for (T instance : instances) {
			saveOrUpdate(instance);
		}
		return instances;
	}

	public void remove(T instance) {
		getSession().delete(instance);
	}

	public void removeByPk(PK id) {
		T instance = load(id);
		if (instance != null) {
			remove(instance);
		}
	}

	public T refresh(T instance) {
		getSession().refresh(instance);
		return instance;
	}

	public void flush() {
		getSession().flush();
	}

	public void initializeProxy(Object proxy) {
		Hibernate.initialize(proxy);
	}

	public Query createQuery(String hql) {
		return getSession().createQuery(hql);
	}

	public SQLQuery createSQLQuery(String sql) {
		return getSession().createSQLQuery(sql);
	}

	@SuppressWarnings("unchecked")
	public List<T> findByCriteria(DetachedCriteria criteria) {
		return findByCriteriaAny(criteria);
	}

	/**
	 * firstResult is the index of the first row (0 for the first); maxResults the most rows
	 * returned.
	 */
	@SuppressWarnings("unchecked")
	public List<T> findByCriteria(DetachedCriteria criteria, int firstResult, int maxResults) {
		return findByCriteriaAny(criteria, firstResult, maxResults);
	}

	public T findByCriteriaUnique(DetachedCriteria criteria) {
		return findByCriteriaUniqueAny(criteria);
	}

	@SuppressWarnings("rawtypes")
	public List findByCriteriaAny(DetachedCriteria criteria) {
		return criteria.getExecutableCriteria(getSession()).list();
	}

	@SuppressWarnings("rawtypes")
	public List findByCriteriaAny(DetachedCriteria criteria, int firstResult, int maxResults) {
		return criteria.getExecutableCriteria(getSession()).setFirstResult(firstResult).setMaxResults(maxResults).list();
	}

	@SuppressWarnings("unchecked")
	public <X> X findByCriteriaUniqueAny(DetachedCriteria criteria) {
		return (X) criteria.getExecutableCriteria(getSession()).uniqueResult();
	}

	@SuppressWarnings("unchecked")
	private <X> X findByCriteriaUniqueAny(DetachedCriteria criteria, int maxResults) {
		return (X) criteria.getExecutableCriteria(getSession()).setMaxResults(maxResults).uniqueResult();
	}

	@SuppressWarnings("unchecked")
	public List<T> findByHql(String hql, Object... parameters) {
		return findAnyByHql(hql, parameters);
	}

	public T findUniqueByHql(String hql, Object... parameters) {
		return findUniqueByHqlAny(hql, parameters);
	}

	@SuppressWarnings("rawtypes")
	public List findAnyByHql(String hql, Object... parameters) {
		return createQueryComParametros(hql, parameters).list();
	}

	@SuppressWarnings("rawtypes")
	public List findByHqlAny(String hql, Object... parameters) {
		return findAnyByHql(hql, parameters);
	}

	@SuppressWarnings("unchecked")
	public <X> X findUniqueByHqlAny(String hql, Object... parameters) {
		return (X) createQueryComParametros(hql, parameters).uniqueResult();
	}

	private Query createQueryComParametros(String hql, Object... parameters) {
		Query query = createQuery(hql);
		for (int i = 0; parameters != null && i < parameters.length; i++) {
			query.setParameter(i, parameters[i]);
		}
		return query;
	}

	/**
	 * Counts the rows the criteria matches. The criteria's own projection and result transformer
	 * are put back afterwards, so it can still be listed. Count before adding any order.
	 */
	public Long contarResultado(DetachedCriteria criteria) {
		CriteriaImpl executable = (CriteriaImpl) criteria.getExecutableCriteria(getSession());
		Projection projection = executable.getProjection();
		ResultTransformer transformer = executable.getResultTransformer();
		Number total = (Number) executable.setProjection(Projections.rowCount()).uniqueResult();
		executable.setProjection(projection);
		executable.setResultTransformer(transformer != null ? transformer : Criteria.ROOT_ENTITY);
		return total == null ? 0L : total.longValue();
	}

	/**
	 * Counts the rows the criteria matches, then lists tamanhoPagina of them in the given order
	 * starting at row inicio.
	 */
	public Page<T> paging(DetachedCriteria criteria, Order order, Integer inicio, Integer tamanhoPagina) {
		Long total = contarResultado(criteria);
		if (order != null) {
			criteria.addOrder(order);
		}
		return new Page<T>(findByCriteria(criteria, inicio, tamanhoPagina), total);
	}

}
