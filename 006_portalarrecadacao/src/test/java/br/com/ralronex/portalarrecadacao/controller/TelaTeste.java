package br.com.ralronex.portalarrecadacao.controller;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.runner.RunWith;
import org.springframework.context.expression.BeanFactoryAccessor;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.ServletContextResource;
import org.springframework.webflow.engine.model.AbstractActionModel;
import org.springframework.webflow.engine.model.AbstractStateModel;
import org.springframework.webflow.engine.model.EvaluateModel;
import org.springframework.webflow.engine.model.FlowModel;
import org.springframework.webflow.engine.model.TransitionModel;
import org.springframework.webflow.engine.model.ViewStateModel;
import org.springframework.webflow.engine.model.builder.xml.XmlFlowModelBuilder;
import org.springframework.webflow.execution.RequestContextHolder;
import org.springframework.webflow.test.MockRequestContext;

/**
 * A screen as its flow runs it, on the portal's own context: a flow execution of its own, in which the
 * flow-scoped controller lives; the expressions of the flow file (WEB-INF/flows/&lt;id&gt;/&lt;id&gt;-flow.xml) that
 * open it and enter its views, evaluated as written against the context's beans; and a FacesContext that keeps
 * the messages the controller adds (by client id), with PrimeFaces' RequestContext for the dialogs it opens.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class TelaTeste {

	@Resource
	protected WebApplicationContext context;

	@Resource
	private DataSource dataSource;

	private FlowModel flow;

	private final Map<String, List<String>> mensagens = new HashMap<>();

	protected JdbcTemplate jdbc() {
		return new JdbcTemplate(dataSource);
	}

	/** Opens the flow as the menu link does: a new execution, then its on-start. */
	protected void abrir(String flowId) throws Exception {
		XmlFlowModelBuilder builder = new XmlFlowModelBuilder(new ServletContextResource(context.getServletContext(),
				"/WEB-INF/flows/" + flowId + "/" + flowId + "-flow.xml"));
		builder.init();
		builder.build();
		flow = builder.getFlowModel();
		RequestContextHolder.setRequestContext(new MockRequestContext());
		FacesContext faces = mock(FacesContext.class);
		doAnswer(chamada -> mensagens.computeIfAbsent(chamada.getArgument(0), id -> new ArrayList<>())
				.add(((FacesMessage) chamada.getArgument(1)).getDetail())).when(faces).addMessage(anyString(), any(FacesMessage.class));
		Faces.definir(faces);
		org.primefaces.context.RequestContext.setCurrentInstance(mock(org.primefaces.context.RequestContext.class));
		executar(flow.getOnStartActions());
	}

	/** Follows the transition that an action's outcome names from a view to the next, running that view's on-entry. */
	protected void seguir(String deView, String resultado) {
		for (TransitionModel transicao : view(deView).getTransitions()) {
			if (transicao.getOn().equals(resultado)) {
				executar(view(transicao.getTo()).getOnEntryActions());
				return;
			}
		}
		throw new IllegalStateException(deView + " has no transition on " + resultado);
	}

	private ViewStateModel view(String id) {
		for (AbstractStateModel estado : flow.getStates()) {
			if (estado.getId().equals(id)) {
				return (ViewStateModel) estado;
			}
		}
		throw new IllegalStateException("no view-state " + id);
	}

	private void executar(List<AbstractActionModel> acoes) {
		StandardEvaluationContext avaliacao = new StandardEvaluationContext(context);
		avaliacao.addPropertyAccessor(new BeanFactoryAccessor());
		for (AbstractActionModel acao : acoes == null ? Collections.<AbstractActionModel>emptyList() : acoes) {
			new SpelExpressionParser().parseExpression(((EvaluateModel) acao).getExpression()).getValue(avaliacao);
		}
	}

	/** The flow-scoped controller of the open flow. */
	protected <T> T controller(Class<T> tipo) {
		return context.getBean(tipo);
	}

	/** What the controller showed under a client id since last asked. */
	protected List<String> mensagens(String id) {
		List<String> lista = mensagens.getOrDefault(id, Collections.emptyList());
		mensagens.remove(id);
		return lista;
	}

	@After
	public void fechar() {
		RequestContextHolder.setRequestContext(null);
		Faces.definir(null);
		org.primefaces.context.RequestContext.setCurrentInstance(null);
	}

	private abstract static class Faces extends FacesContext {
		static void definir(FacesContext faces) {
			setCurrentInstance(faces);
		}
	}
}
