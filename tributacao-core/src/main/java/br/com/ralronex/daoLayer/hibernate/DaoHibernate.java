package br.com.ralronex.daoLayer.hibernate;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.daoSupport.EloDaoSupport;
import br.com.ralronex.domain.Page;
import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.logLayer.EloLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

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
import org.hibernate.engine.CascadeStyle;
import org.hibernate.engine.CollectionKey;
import org.hibernate.engine.EntityEntry;
import org.hibernate.engine.EntityKey;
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
import org.hibernate.type.CollectionType;
import org.hibernate.type.CompositeType;
import org.hibernate.type.Type;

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
	 * empty); then it takes the place of the session's copy. A new one's parents read by an earlier
	 * transaction get their collections that hold it loadable in this one (see ligarColecoesDosPais).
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
		ligarColecoesDosPais(instance, (SessionImplementor) session);
		return instance;
	}

	/**
	 * The entities a new instance refers to (its parents) that aren't the session's, read by an earlier
	 * transaction: a collection of theirs that holds such instances and was left unloaded, which can't
	 * be loaded outside its session, is replaced by the session's one of their row, so the caller can
	 * add the new instance to it (a request's debts) or read it in this transaction.
	 */
	private static void ligarColecoesDosPais(Object instancia, SessionImplementor session) {
		EntityPersister persister = session.getEntityPersister(null, instancia);
		Type[] tipos = persister.getPropertyTypes();
		Object[] valores = persister.getPropertyValues(instancia, EntityMode.POJO);
		for (int i = 0; i < valores.length; i++) {
			if (!tipos[i].isEntityType() || valores[i] == null || !Hibernate.isInitialized(valores[i]) || ((Session) session).contains(valores[i])) {
				continue;
			}
			Object pai = semProxy(valores[i]);
			EntityPersister persisterPai = session.getEntityPersister(null, pai);
			Type[] tiposPai = persisterPai.getPropertyTypes();
			Object[] valoresPai = persisterPai.getPropertyValues(pai, EntityMode.POJO);
			for (int j = 0; j < valoresPai.length; j++) {
				if (valoresPai[j] instanceof PersistentCollection && !Hibernate.isInitialized(valoresPai[j])
						&& ((CollectionType) tiposPai[j]).getElementType(session.getFactory()).getReturnedClass().isInstance(instancia)) {
					Object copia = ((Session) session).get(persisterPai.getEntityName(), persisterPai.getIdentifier(pai, session));
					if (copia != null) {
						Object colecao = persisterPai.getPropertyValues(session.getPersistenceContext().unproxy(copia), EntityMode.POJO)[j];
						persisterPai.setPropertyValue(pai, j, colecao, EntityMode.POJO);
					}
				}
			}
		}
	}

	/**
	 * Merges the instance onto the session's copy, then the instance takes the copy's values (its
	 * associations and collections the session's) and the copy's place in the session: its entry, with
	 * the state the copy was loaded with, so the flush writes what changed. What the instance's graph
	 * had loaded or the caller set (its associated entities and their collections, as far as they were
	 * loaded) is loaded in the session's, as a caller may read it after the transaction: merge may give
	 * a lazy association as a proxy, and leaves an inverse collection it changes unloaded, its changes
	 * queued. An entity it refers to without cascade stays the caller's, as a reattaching save leaves it:
	 * merge gives the session's, read from the database, without what the caller set on it to save next
	 * (a laudo's validity, set before its progress entry and then the laudo are saved).
	 */
	private void mesclarNoLugarDaCopia(Object instancia, SessionImplementor session) {
		EntityPersister persister = session.getEntityPersister(null, instancia);
		Set<Object> carregados = new HashSet<Object>();
		anotarCarregados(instancia, session.getFactory().getTypeHelper().entity(persister.getEntityName()), session,
				Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()), carregados);
		Object resultado = ((Session) session).merge(instancia);
		PersistenceContext contexto = session.getPersistenceContext();
		// loading one may bring others of the session (the entities in a collection, with their collections)
		for (boolean carregou = true; carregou;) {
			carregou = false;
			for (Object chave : carregados) {
				Object daSessao = chave instanceof EntityKey ? contexto.getProxy((EntityKey) chave) : contexto.getCollection((CollectionKey) chave);
				if (daSessao != null && !Hibernate.isInitialized(daSessao)) {
					Hibernate.initialize(daSessao);
					carregou = true;
				}
			}
		}
		Object copia = contexto.unproxy(resultado);
		Object[] valores = persister.getPropertyValues(copia, EntityMode.POJO);
		Object[] dados = persister.getPropertyValues(instancia, EntityMode.POJO);
		EntityEntry entrada = contexto.removeEntry(copia);
		Object[] carregado = entrada.getLoadedState();
		Type[] tipos = persister.getPropertyTypes();
		for (int i = 0; i < valores.length; i++) {
			if (valores[i] instanceof PersistentCollection) {
				((PersistentCollection) valores[i]).setOwner(instancia);
			}
			if (tipos[i].isEntityType() && persister.getPropertyCascadeStyles()[i] == CascadeStyle.NONE && dados[i] != null && Hibernate.isInitialized(dados[i])) {
				valores[i] = dados[i];
			}
			// the audit (syslog) compares the two states by equals: a to-one names in both the entity the instance holds
			// where that is the row loaded, or where the save doesn't write it (its column another property's)
			if (tipos[i].isEntityType() && (!persister.getPropertyUpdateability()[i]
					|| carregado[i] != null && valores[i] != null && tipos[i].isEqual(carregado[i], valores[i], EntityMode.POJO, session.getFactory()))) {
				carregado[i] = valores[i];
			}
		}
		contexto.removeEntity(entrada.getEntityKey());
		persister.setPropertyValues(instancia, valores, EntityMode.POJO);
		contexto.addEntity(instancia, entrada.getStatus(), carregado, entrada.getEntityKey(), entrada.getVersion(), entrada.getLockMode(),
				entrada.isExistsInDatabase(), persister, false, entrada.isLoadedWithLazyPropertiesUnfetched());
		if (resultado instanceof HibernateProxy) {
			((HibernateProxy) resultado).getHibernateLazyInitializer().setImplementation(instancia);
		}
		trocarReferencias(contexto, copia, instancia);
	}

	/**
	 * Adds to carregados the keys of the entities and collections loaded in the value's graph (an
	 * entity, a collection, a component): the value itself and what it reaches through what is loaded;
	 * for a collection an entity holds that isn't the session's, the key of that owner's in the session.
	 */
	@SuppressWarnings("rawtypes")
	private static void anotarCarregados(Object valor, Type tipo, SessionImplementor session, Set<Object> vistos, Set<Object> carregados) {
		if (valor == null || !Hibernate.isInitialized(valor) || !vistos.add(valor)) {
			return;
		}
		Object[] valores = {};
		Type[] tipos = {};
		if (tipo.isCollectionType()) {
			PersistentCollection colecao = valor instanceof PersistentCollection ? (PersistentCollection) valor : null;
			if (colecao != null && colecao.getKey() != null) {
				carregados.add(new CollectionKey(session.getFactory().getCollectionPersister(colecao.getRole()), colecao.getKey(), EntityMode.POJO));
			}
			Type elemento = ((CollectionType) tipo).getElementType(session.getFactory());
			for (Iterator elementos = ((CollectionType) tipo).getElementsIterator(valor, session); elementos.hasNext();) {
				anotarCarregados(elementos.next(), elemento, session, vistos, carregados);
			}
		} else if (tipo.isComponentType()) {
			valores = ((CompositeType) tipo).getPropertyValues(valor, EntityMode.POJO);
			tipos = ((CompositeType) tipo).getSubtypes();
		} else if (tipo.isEntityType()) {
			Object entidade = semProxy(valor);
			EntityPersister persister = session.getEntityPersister(null, entidade);
			Serializable id = persister.getIdentifier(entidade, session);
			if (id != null) {
				carregados.add(new EntityKey(id, persister, EntityMode.POJO));
			}
			anotarCarregados(id, persister.getIdentifierType(), session, vistos, carregados);
			valores = persister.getPropertyValues(entidade, EntityMode.POJO);
			tipos = persister.getPropertyTypes();
			// a collection the caller set (a new list): merge puts its elements into the session's, which stays
			// unloaded with them queued where it is inverse
			for (int i = 0; id != null && i < valores.length; i++) {
				if (tipos[i].isCollectionType() && valores[i] != null && !(valores[i] instanceof PersistentCollection)) {
					carregados.add(new CollectionKey(session.getFactory().getCollectionPersister(((CollectionType) tipos[i]).getRole()), id, EntityMode.POJO));
				}
			}
		}
		for (int i = 0; i < valores.length; i++) {
			anotarCarregados(valores[i], tipos[i], session, vistos, carregados);
		}
	}

	/** The entity itself of a loaded value that may be a proxy. */
	private static Object semProxy(Object valor) {
		return valor instanceof HibernateProxy ? ((HibernateProxy) valor).getHibernateLazyInitializer().getImplementation() : valor;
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
	protected <X> X findByCriteriaUniqueAny(DetachedCriteria criteria, int maxResults) {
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
