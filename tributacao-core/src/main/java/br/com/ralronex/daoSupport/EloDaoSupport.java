/*
 * Declares the operations the DAOs reach the database through: the transaction's Hibernate
 * session, HQL and SQL queries, JDBC work, refreshing one entity and listing a detached criteria.
 */
package br.com.ralronex.daoSupport;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.jdbc.Work;

/**
 * Access to the database session of the running transaction.
 */
public interface EloDaoSupport {

	Session getSession();

	Query createQuery(String hql);

	SQLQuery createSQLQuery(String sql);

	void doWork(Work work);

	<E> E refresh(E entity);

	List findByCriteria(DetachedCriteria criteria);

}
