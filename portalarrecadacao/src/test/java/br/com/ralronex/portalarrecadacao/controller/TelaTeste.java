package br.com.ralronex.portalarrecadacao.controller;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.After;
import org.springframework.context.expression.BeanFactoryAccessor;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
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
 * A screen as its flow runs it: a flow execution of its own, in which the flow-scoped controller lives (the
 * context's flow scope hands out that execution's instance), and the expressions of the flow file
 * (WEB-INF/flows/&lt;id&gt;/&lt;id&gt;-flow.xml) that open it and enter its views, evaluated as written against the
 * context's beans.
 */
public abstract class TelaTeste extends TelaConfiguracaoTest {

	@Resource
	private WebApplicationContext context;

	private FlowModel flow;

	/** Opens the flow as the menu link does: a new execution, then its on-start. */
	protected void abrir(String flowId) throws Exception {
		XmlFlowModelBuilder builder = new XmlFlowModelBuilder(new ServletContextResource(context.getServletContext(),
				"/WEB-INF/flows/" + flowId + "/" + flowId + "-flow.xml"));
		builder.init();
		builder.build();
		flow = builder.getFlowModel();
		RequestContextHolder.setRequestContext(new MockRequestContext());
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
		String prefixo = id + ": ";
		List<String> lista = mensagens.stream().filter(m -> m.startsWith(prefixo)).collect(Collectors.toList());
		mensagens.removeAll(lista);
		return lista.stream().map(m -> m.substring(prefixo.length())).collect(Collectors.toList());
	}

	@After
	public void fecharFlow() {
		RequestContextHolder.setRequestContext(null);
	}
}
