/*
 * Runs SolicitacaoEncaminhadaController, taken from the Spring context, against real rows. montar
 * clears and inserts two events, two forwarded requests and three request-event links. It also
 * installs a MockRequestContext and a mocked FacesContext whose addMessage appends each message
 * detail to mensagens, and limpar undoes all of it. filtraESalva drives a single controller
 * instance through successive searches, so each step depends on the filter and the saved state
 * that the step before left behind.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoEncaminhadaEntity;
import br.com.ralronex.util.date.EloDateUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.webflow.execution.RequestContextHolder;
import org.springframework.webflow.test.MockRequestContext;

/**
 * The forwarded RedeSim requests through SolicitacaoEncaminhadaController on the portal's own context: the filter
 * and the "forwarded" flag saved. Rows of its own (ids 9131xx), deleted afterwards.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class SolicitacaoEncaminhadaControllerTest {

	@Resource
	private ApplicationContext context;

	@Resource
	private DataSource dataSource;

	private final List<String> mensagens = new ArrayList<>();

	@Before
	public void montar() throws Exception {
		// Cleanup runs first so that rows left by an interrupted earlier run cannot make the
		// fixed-id inserts below collide.
		limpar();
		// Events go in before the requests and the link rows that point at them. ENC913A is linked
		// to event 913101 only, while ENC913B is linked to both events. The event filter and the
		// two-events assertion further down depend on this split.
		new JdbcTemplate(dataSource).batchUpdate(
			"INSERT INTO tribeventoredesim (evento, descricao, sigla) VALUES (913101, 'Inscrição 913', 'I9'), (913102, 'Endereço 913', 'E9')",
			"INSERT INTO tribsolicitacaoencaminhada (id, protocolo, datasolicitacao, tipoempresa, encaminhado) VALUES"
				+ " (913101, 'ENC913A', TIMESTAMP '2026-11-03 09:15', 'PJ', false), (913102, 'ENC913B', TIMESTAMP '2026-11-20 16:40', 'MEI', false)",
			"INSERT INTO tribsolencaminhadaevento (solicitacaoencaminhada, evento) VALUES (913101, 913101), (913102, 913101), (913102, 913102)");
		RequestContextHolder.setRequestContext(new MockRequestContext());
		FacesContext faces = mock(FacesContext.class);
		// The second argument of addMessage is the FacesMessage. Only its detail is kept and the
		// client id is dropped, so the final assertion compares details in the order they were
		// added.
		doAnswer(i -> mensagens.add(((FacesMessage) i.getArgument(1)).getDetail())).when(faces).addMessage(any(), any());
		// FacesContext exposes setCurrentInstance only as protected, so faces installs the mock
		// through reflection.
		faces(faces);
	}

	@After
	public void limpar() throws Exception {
		// The thread-bound contexts are cleared so that a later test on the same thread does not
		// see this test's mocks.
		RequestContextHolder.setRequestContext(null);
		faces(null);
		// Link rows are deleted before the requests and events they refer to.
		new JdbcTemplate(dataSource).batchUpdate(
			"DELETE FROM tribsolencaminhadaevento WHERE solicitacaoencaminhada IN (913101, 913102)",
			"DELETE FROM tribsolicitacaoencaminhada WHERE id IN (913101, 913102)",
			"DELETE FROM tribeventoredesim WHERE evento IN (913101, 913102)");
	}

	private static void faces(FacesContext faces) throws Exception {
		// getDeclaredMethod finds the protected static setter, and setAccessible lets this class
		// call it. invoke takes a null target because the method is static, and passing null
		// clears the current instance.
		Method setCurrentInstance = FacesContext.class.getDeclaredMethod("setCurrentInstance", FacesContext.class);
		setCurrentInstance.setAccessible(true);
		setCurrentInstance.invoke(null, faces);
	}

	private static List<String> protocolos(List<SolicitacaoEncaminhadaEntity> solicitacoes) {
		return solicitacoes.stream().map(SolicitacaoEncaminhadaEntity::getProtocolo).collect(Collectors.toList());
	}

	@Test
	public void filtraESalva() throws Exception {
		SolicitacaoEncaminhadaController controller = context.getBean(SolicitacaoEncaminhadaController.class);
		controller.iniciar();
		// containsAll is used rather than equality because iniciar lists every forwarded request
		// in the database, not only this test's two.
		assertTrue(protocolos(controller.getSolicitacoesEncaminhadas()).containsAll(List.of("ENC913B", "ENC913A")));

		// The lowercase value still finds ENC913B, so the assertion below relies on the protocol
		// filter ignoring case.
		controller.getFiltro().setProtocolo("enc913b");
		controller.pesquisarSolicitacoesEncaminhadas();
		assertEquals(List.of("ENC913B"), protocolos(controller.getSolicitacoesEncaminhadas()));
		// ENC913B is the request with two linked events.
		assertEquals(2, controller.getSolicitacoesEncaminhadas().get(0).getEventos().size());

		controller.limparFiltro();
		// The event is taken from the controller's own list instead of being built fresh. get
		// throws if row 913101 is missing from that list.
		EventoRedeSimEntity inscricao = controller.getEventosRedeSim().stream().filter(e -> e.getEvento() == 913101L).findFirst().get();
		controller.getFiltro().setEvento(inscricao);
		controller.getFiltro().setTipoEmpresa("PJ");
		controller.pesquisarSolicitacoesEncaminhadas();
		// Both requests carry event 913101, but only ENC913A has tipoempresa PJ.
		assertEquals(List.of("ENC913A"), protocolos(controller.getSolicitacoesEncaminhadas()));

		SolicitacaoEncaminhadaEntity encaminhada = controller.getSolicitacoesEncaminhadas().get(0);
		encaminhada.setEncaminhado(true);
		// Saving ENC913A as forwarded produces the first recorded message. The search that follows
		// (event 913101, forwarded false) therefore leaves only ENC913B.
		controller.saveSolicitacao(encaminhada);
		controller.limparFiltro();
		controller.getFiltro().setEvento(inscricao);
		controller.getFiltro().setEncaminhado(false);
		controller.pesquisarSolicitacoesEncaminhadas();
		assertEquals(List.of("ENC913B"), protocolos(controller.getSolicitacoesEncaminhadas()));

		// an initial date after the final one: only the message, the last result stays
		controller.getFiltro().setDataInicial(EloDateUtils.fromDateString("20/11/2026"));
		controller.getFiltro().setDataFinal(EloDateUtils.fromDateString("03/11/2026"));
		controller.pesquisarSolicitacoesEncaminhadas();
		assertEquals(List.of("ENC913B"), protocolos(controller.getSolicitacoesEncaminhadas()));
		// Exactly two messages are expected: the save's and the date check's, in that order. None
		// of the searches adds a message.
		assertEquals(List.of("Solicitação de protocolo ENC913A foi salva com sucesso!", "A data inicial não pode ser maior que a final."), mensagens);
	}
}
