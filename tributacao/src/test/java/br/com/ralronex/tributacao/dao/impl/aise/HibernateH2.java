/*
 * Builds, on first use, one SessionFactory for tests over every @Entity class found under
 * br.com.ralronex, on an in-memory H2 in PostgreSQL mode whose schema Hibernate creates at build
 * time. The audit listener is registered for inserts, updates and deletes. sql runs native
 * statements in the thread's current session, so callers must have begun a transaction first, and
 * dao gives a DAO its own support object over the shared factory.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import javax.persistence.Entity;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;
import org.hibernate.event.PostDeleteEventListener;
import org.hibernate.event.PostInsertEventListener;
import org.hibernate.event.PostUpdateEventListener;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.test.util.ReflectionTestUtils;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.daoSupport.EloDaoSupportHibernate;
import br.com.ralronex.syslog.AiseSyslogEventListener;

/**
 * One SessionFactory over every entity of tributacao and tributacao-core, on an in-memory H2 in PostgreSQL mode,
 * with the schema that Hibernate generates; DAOs are wired to it as the application does.
 */
public final class HibernateH2 {

	/**
	 * Built once and kept for the rest of the JVM, so every test class shares the same schema and
	 * data unless a test removes them.
	 */
	private static SessionFactory sessionFactory;

	private HibernateH2() {
	}

	/**
	 * synchronized so that concurrent first calls still build only one factory.
	 */
	public static synchronized SessionFactory sessionFactory() throws ClassNotFoundException {
		if (sessionFactory == null) {
			AnnotationConfiguration cfg = new AnnotationConfiguration();
			// false turns off the default component filters, so only classes with @Entity are
			// picked up.
			ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
			scanner.addIncludeFilter(new AnnotationTypeFilter(Entity.class));
			for (BeanDefinition bd : scanner.findCandidateComponents("br.com.ralronex")) {
				// Class.forName loads each found class; a name that fails to load throws
				// ClassNotFoundException.
				cfg.addAnnotatedClass(Class.forName(bd.getBeanClassName()));
			}
			cfg.setProperty("hibernate.connection.driver_class", "org.h2.Driver");
			// DB_CLOSE_DELAY=-1 keeps the named memory database alive while no connection is open,
			// so data survives between sessions.
			cfg.setProperty("hibernate.connection.url", "jdbc:h2:mem:t;MODE=PostgreSQL;DB_CLOSE_DELAY=-1");
			cfg.setProperty("hibernate.connection.username", "sa");
			cfg.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
			// create drops and builds the schema when the factory is built, so tables follow the
			// entity mappings.
			cfg.setProperty("hibernate.hbm2ddl.auto", "create");
			// getCurrentSession returns a session bound to the calling thread, which ends when its
			// transaction commits or rolls back.
			cfg.setProperty("hibernate.current_session_context_class", "thread");
			// Turns off Bean Validation, so constraints on the entities do not run when they are
			// saved.
			cfg.setProperty("javax.persistence.validation.mode", "none");
			// The audit listener hears entity writes, as in the application.
			AiseSyslogEventListener syslog = new AiseSyslogEventListener();
			// One listener instance serves all three events, as the audit test relies on for
			// updates.
			cfg.getEventListeners().setPostInsertEventListeners(new PostInsertEventListener[] { syslog });
			cfg.getEventListeners().setPostUpdateEventListeners(new PostUpdateEventListener[] { syslog });
			cfg.getEventListeners().setPostDeleteEventListeners(new PostDeleteEventListener[] { syslog });
			sessionFactory = cfg.buildSessionFactory();
		}
		return sessionFactory;
	}

	/** Runs each statement in the session of the running transaction. */
	public static void sql(String... statements) throws ClassNotFoundException {
		// Runs in order; a failing statement stops the loop, and the ones before it stay in the
		// open transaction.
		for (String statement : statements) {
			sessionFactory().getCurrentSession().createSQLQuery(statement).executeUpdate();
		}
	}

	/**
	 * Gives each DAO a new support object whose sessionFactory field points at the shared factory,
	 * then returns the same DAO so the call can wrap a constructor.
	 */
	public static <D extends DaoHibernate<?, ?>> D dao(D dao) throws ClassNotFoundException {
		EloDaoSupportHibernate support = new EloDaoSupportHibernate();
		ReflectionTestUtils.setField(support, "sessionFactory", sessionFactory());
		ReflectionTestUtils.setField(dao, "eloDaoSupport", support);
		return dao;
	}

}
