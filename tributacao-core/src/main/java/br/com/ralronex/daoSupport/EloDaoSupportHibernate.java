package br.com.ralronex.daoSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.jdbc.Work;
import org.hibernate.transform.Transformers;
import org.hibernate.type.TypeResolver;
import org.springframework.stereotype.Component;

/**
 * EloDaoSupport over the Hibernate SessionFactory of the application context: the session is
 * the one bound to the running transaction.
 */
@Component("eloDaoSupport")
public class EloDaoSupportHibernate implements EloDaoSupport {

	@Resource
	private SessionFactory sessionFactory;

	@Override
	public Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	@Override
	public Query createQuery(String hql) {
		return getSession().createQuery(hql);
	}

	@Override
	public SQLQuery createSQLQuery(String sql) {
		return getSession().createSQLQuery(sql);
	}

	@Override
	public void doWork(Work work) {
		getSession().doWork(work);
	}

	@Override
	public <E> E refresh(E entity) {
		getSession().refresh(entity);
		return entity;
	}

	@Override
	public List findByCriteria(DetachedCriteria criteria) {
		return criteria.getExecutableCriteria(getSession()).list();
	}

	/**
	 * Makes the SQL query return instances of beanClass: each field of the class is read from the
	 * result column of the same name (in any case), converted to the field's type.
	 */
	public void setResultTransformer(SQLQuery query, Class<?> beanClass) {
		TypeResolver typeResolver = new TypeResolver();
		for (Field field : beanClass.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				query.addScalar(field.getName(), typeResolver.heuristicType(field.getType().getName()));
			}
		}
		query.setResultTransformer(Transformers.aliasToBean(beanClass));
	}

}
