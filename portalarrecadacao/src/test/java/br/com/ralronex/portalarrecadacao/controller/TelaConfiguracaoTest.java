package br.com.ralronex.portalarrecadacao.controller;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import br.com.ralronex.spring.SpringContext;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.primefaces.context.RequestContext;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * A configuration screen driven as its page drives it: the flow-scoped controller made with new, its
 * facades reached through SpringContext on the portal's own context, and the messages it passes to
 * ShowMessage gathered as "clientId: detail".
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class TelaConfiguracaoTest {

	@Resource
	private ApplicationContext contexto;

	@Resource
	private DataSource dataSource;

	protected JdbcTemplate jdbc;

	protected final List<String> mensagens = new ArrayList<>();

	protected final RequestContext requestContext = mock(RequestContext.class);

	/** FacesContext keeps the current instance behind a protected setter. */
	private abstract static class Faces extends FacesContext {
		static void definir(FacesContext contexto) {
			setCurrentInstance(contexto);
		}
	}

	@Before
	public void montarTela() {
		new SpringContext().setApplicationContext(contexto);
		jdbc = new JdbcTemplate(dataSource);
		FacesContext faces = mock(FacesContext.class);
		doAnswer(chamada -> mensagens.add(chamada.getArgument(0) + ": " + ((FacesMessage) chamada.getArgument(1)).getDetail()))
				.when(faces).addMessage(anyString(), any(FacesMessage.class));
		Faces.definir(faces);
		RequestContext.setCurrentInstance(requestContext);
	}

	@After
	public void desmontarTela() {
		Faces.definir(null);
		RequestContext.setCurrentInstance(null);
	}
}
