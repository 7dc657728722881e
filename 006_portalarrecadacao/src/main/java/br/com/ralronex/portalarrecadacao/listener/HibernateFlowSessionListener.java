package br.com.ralronex.portalarrecadacao.listener;

import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.webflow.core.collection.MutableAttributeMap;
import org.springframework.webflow.definition.FlowDefinition;
import org.springframework.webflow.execution.FlowExecutionException;
import org.springframework.webflow.execution.FlowExecutionListener;
import org.springframework.webflow.execution.FlowSession;
import org.springframework.webflow.execution.RequestContext;

/**
 * The Hibernate session of a flow that declares {@code <persistence-context/>}: opened when the
 * flow starts, bound to the thread while the flow handles a request (the commands' transactions
 * and the DAOs then work on it) and closed when the flow ends, so the entities its flow-scoped
 * controllers hold stay attached from one request to the next. Web Flow's own
 * HibernateFlowExecutionListener is built for Hibernate 5; the portal runs on Hibernate 3.6.
 */
public class HibernateFlowSessionListener implements FlowExecutionListener {

	/** The flow attribute that {@code <persistence-context/>} sets, and the flow-scope key of the session. */
	private static final String PERSISTENCE_CONTEXT = "persistenceContext";

	private final SessionFactory sessionFactory;

	public HibernateFlowSessionListener(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public void sessionStarting(RequestContext context, FlowSession flowSession, MutableAttributeMap<?> input) {
		if (isPersistenceContext(flowSession.getDefinition())) {
			Session session = sessionFactory.openSession();
			// Written only by the commands' transactions, which flush on commit
			session.setFlushMode(FlushMode.MANUAL);
			flowSession.getScope().put(PERSISTENCE_CONTEXT, session);
			bind(session);
		}
	}

	@Override
	public void paused(RequestContext context) {
		if (isPersistenceContext(context.getActiveFlow())) {
			unbind();
			getSession(context.getFlowExecutionContext().getActiveSession()).disconnect();
		}
	}

	@Override
	public void resuming(RequestContext context) {
		if (isPersistenceContext(context.getActiveFlow())) {
			bind(getSession(context.getFlowExecutionContext().getActiveSession()));
		}
	}

	@Override
	public void sessionEnding(RequestContext context, FlowSession flowSession, String outcome, MutableAttributeMap<?> output) {
		if (isPersistenceContext(flowSession.getDefinition())) {
			unbind();
			getSession(flowSession).close();
		}
	}

	@Override
	public void exceptionThrown(RequestContext context, FlowExecutionException exception) {
		if (context.getFlowExecutionContext().isActive() && isPersistenceContext(context.getActiveFlow())) {
			unbind();
		}
	}

	private boolean isPersistenceContext(FlowDefinition flow) {
		return flow.getAttributes().contains(PERSISTENCE_CONTEXT);
	}

	private Session getSession(FlowSession flowSession) {
		return (Session) flowSession.getScope().get(PERSISTENCE_CONTEXT);
	}

	private void bind(Session session) {
		TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(session));
	}

	private void unbind() {
		if (TransactionSynchronizationManager.hasResource(sessionFactory)) {
			TransactionSynchronizationManager.unbindResource(sessionFactory);
		}
	}
}
