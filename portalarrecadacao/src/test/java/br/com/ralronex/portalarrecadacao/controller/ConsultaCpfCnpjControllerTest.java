/*
 * Runs the consulta prévia controllers in the order the flow visits them, on the
 * applicationContext.xml context and a real database. Each test builds a new
 * ConsultaPreviaFixture, whose montar seeds rows, sets the flow, Faces and PrimeFaces contexts and
 * collects Faces message details in fixture.mensagens. Controllers are fetched from the context at
 * every step, and values set on one step are read by the next within the fixture's flow execution.
 * Tests assert the outcome of each avancar, the messages and the rows written, and limpar deletes
 * everything after each test.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.context.ApplicationContext;
import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * The consulta prévia (flow consultaCpfCnpj) through its controllers on the portal's own context, within one flow
 * execution, as an anonymous visitor: from the CPF/CNPJ to the receipt, for an initial request and for a change of
 * address, and the controllers' messages. Rows of ConsultaPreviaFixture, deleted afterwards.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class ConsultaCpfCnpjControllerTest {

	/**
	 * Digits-only form of the CNPJ the first test types with its mask (91.500.100/0001-62), as
	 * stored in cpfcnpjconsulta.
	 */
	private static final String CNPJ_NOVO = "91500100000162";

	@Resource
	private ApplicationContext context;

	@Resource
	private DataSource dataSource;

	private ConsultaPreviaFixture fixture;

	@Before
	public void montar() throws Exception {
		// A new fixture per test, so mensagens starts empty and the saved INTEGRADOGEO belongs to
		// this run.
		fixture = new ConsultaPreviaFixture(dataSource);
		fixture.montar();
		// Set after montar, because montar begins with limpar, which clears the security context.
		SecurityContextHolder.getContext().setAuthentication(new AnonymousAuthenticationToken("anonimo", "anonymousUser",
				AuthorityUtils.createAuthorityList("ROLE_ANONYMOUS")));
	}

	@After
	public void limpar() throws Exception {
		// Also deletes the requests the flow wrote, found through the fixture's property and
		// business.
		fixture.limpar();
	}

	private <T> T bean(Class<T> controller) {
		return context.getBean(controller);
	}

	private ConsultaCpfCnpjController iniciar() throws Exception {
		ConsultaCpfCnpjController controller = bean(ConsultaCpfCnpjController.class);
		controller.iniciar();
		return controller;
	}

	/** The receipt's step (view-state finalizaConsulta), after the perimeter decision. */
	private String finalizar() throws Exception {
		// The restriction step must not stop the flow. With &&, addAtividades runs only when
		// verificaRestricaoPerimetro reports a restriction, and the assertion fails if both are
		// true.
		assertFalse(bean(ConsultaCpfCnpjController.class).verificaRestricaoPerimetro() && bean(RestricoesPerimetroController.class).addAtividades());
		ReciboConsultaPreviaController recibo = bean(ReciboConsultaPreviaController.class);
		// The receipt is generated before finalizarGravarConsulta saves; the latter returns the
		// next view id.
		recibo.gerarRecibo();
		return recibo.finalizarGravarConsulta();
	}

	private String consulta(String coluna) {
		// Reads one column of the latest request on the fixture's property or business;
		// queryForObject throws unless exactly one row matches.
		return fixture.jdbc().queryForObject("SELECT " + coluna + " FROM tribsolicitacaoalvara WHERE numerosolicitacao = ? AND solicitacaoalvara IN ("
				+ fixture.solicitacoes() + ")", String.class, fixture.numeroDaUltimaSolicitacao());
	}

	@Test
	public void consultaInicialAteORecibo() throws Exception {
		ConsultaCpfCnpjController controller = iniciar();
		// Sets the box, then runs its click handler, the order the page would use.
		controller.setCheckBoxNaturezaInicial(true);
		controller.clickCheckBoxNaturezaInicial();
		// Typed with the mask; the stored value is compared later with CNPJ_NOVO, which has no
		// mask.
		controller.setCpfcnpj("91.500.100/0001-62");
		controller.setTipoRequerente("J");
		// The inscription type of sigla N, the one TIPO_PJ names; get() fails the test if it is
		// not listed.
		controller.setTipoInscricao(controller.getListaTipoInscricaoAlvara().stream()
				.filter(t -> "N".equals(t.getSigla())).findFirst().get());
		assertEquals("toMostraConsultaImobiliario", controller.avancar());

		ConsultaCadastroImobiliarioController imobiliario = bean(ConsultaCadastroImobiliarioController.class);
		assertTrue(imobiliario.mostraConsultaImobiliario());
		imobiliario.iniciar();
		// Property 915101, whose main frontage the fixture puts on DAS OFICINAS 915.
		imobiliario.setCadastroGeral(ConsultaPreviaFixture.IMOBILIARIO);
		imobiliario.consultaCadastro();
		assertEquals("DAS OFICINAS 915", imobiliario.getSelectedTestada().getLogradouro().getDescricao());
		assertEquals("toinformacaoAtividade", imobiliario.avancar());

		InformacoesAtividadesController informacoes = bean(InformacoesAtividadesController.class);
		assertTrue(informacoes.mostraInformacoesAtividades());
		informacoes.iniciar();
		// 45 passes the area check that the message test trips with 999000 plus 1000.
		informacoes.setAreaConstruida(new BigDecimal("45"));
		assertEquals("toAlteracaoAtividades", informacoes.avancar());

		AlteracaoAtividadesController atividades = bean(AlteracaoAtividadesController.class);
		assertTrue(atividades.mostraAlteracaoAtividades());
		atividades.iniciar();
		atividades.getConsultaAtividadeVo().setCodigoAtividade(ConsultaPreviaFixture.CNAE);
		atividades.consultaAtividadePorCodigo();
		// The code matches exactly one activity, the fixture's CNAE 9150001.
		assertEquals(1, atividades.getConsultaAtividadeVo().getListaAtiv().size());
		assertEquals("toFinalizaConsulta", atividades.avancar());

		assertEquals("toReciboConsultaPrevia", finalizar());
		// The message list is the failure text, so a failure shows what the controllers reported.
		assertEquals(fixture.mensagens.toString(), 0, fixture.mensagens.size());
		assertEquals(CNPJ_NOVO, consulta("cpfcnpjconsulta"));
		// The saved consulta is not yet finalizado.
		assertEquals("N", consulta("finalizado"));
		assertEquals(ConsultaPreviaFixture.CNAE, fixture.jdbc().queryForObject("SELECT c.codigo FROM tribsolicitacaoalvaraatividade a JOIN cnae c ON c.cnae = a.cnae"
				+ " WHERE a.solicitacaoalvara IN (" + fixture.solicitacoes() + ")", String.class));
		// The request's número/exercício starts with the stored number followed by a slash.
		assertTrue(bean(SolicitacaoAlvaraController.class).getSolicitacaoAlvara().getNumeroSolicitacaoExercicio().startsWith(fixture.numeroDaUltimaSolicitacao() + "/"));
	}

	/** A change of address of the business found by its CNPJ: the property, its areas, the receipt. */
	@Test
	public void mudancaDeEnderecoAteORecibo() throws Exception {
		ConsultaCpfCnpjController controller = iniciar();
		controller.setCheckBoxAlteracaoAlvara(true);
		controller.clickCheckBoxAlteracaoAlvara();
		controller.setCpfcnpj("91.520.100/0001-59");
		// Finds business 915201, which the fixture registers under this CNPJ.
		controller.carregarDados();
		assertEquals(915201L, controller.getCadastroMobiliario().getId().getCodigo().longValue());
		assertTrue(controller.mudancaEnderecoAtivo());
		// ME is a nature the fixture sets VALIDASITUACAOCADASTRO for; the list is wrapped in an
		// ArrayList because List.of is immutable.
		controller.setSelectedNaturezas(new ArrayList<>(List.of("ME")));
		String proximo = controller.avancar();
		assertEquals(fixture.mensagens.toString(), "toMostraConsultaImobiliario", proximo);

		ConsultaCadastroImobiliarioController imobiliario = bean(ConsultaCadastroImobiliarioController.class);
		assertTrue(imobiliario.mostraConsultaImobiliario());
		imobiliario.iniciar();
		imobiliario.setCadastroGeral(ConsultaPreviaFixture.IMOBILIARIO);
		imobiliario.consultaCadastro();
		assertEquals("toinformacaoAtividade", imobiliario.avancar());

		InformacoesAtividadesController informacoes = bean(InformacoesAtividadesController.class);
		assertTrue(informacoes.mostraInformacoesAtividades());
		informacoes.iniciar();
		// The area comes from the business (50 in the fixture) with scale 2, and BigDecimal.equals
		// compares scale, so "50" would not match.
		assertEquals(new BigDecimal("50.00"), informacoes.getAreaConstruida());
		// On a change of address avancar goes straight to the receipt, skipping the activity step.
		assertEquals("toFinalizaConsulta", informacoes.avancar());

		assertEquals("toReciboConsultaPrevia", finalizar());
		assertEquals(fixture.mensagens.toString(), 0, fixture.mensagens.size());
		assertEquals("ME", fixture.jdbc().queryForObject("SELECT n.codigo FROM tribsolicitacaoalvaranatureza s JOIN tribnaturezasolicitacaoalvara n"
				+ " ON n.naturezasolicitacao = s.naturezasolicitacao WHERE s.solicitacaoalvara IN (" + fixture.solicitacoes() + ") AND n.codigo = 'ME'", String.class));
		// The request is made in the business's CNPJ.
		assertEquals(ConsultaPreviaFixture.CNPJ_MOBILIARIO, consulta("cpfcnpjconsulta"));
	}

	/** An empty or a wrong CPF/CNPJ, a change with no nature, areas too large, a bad activity code. */
	@Test
	public void mensagensDosControllers() throws Exception {
		ConsultaCpfCnpjController controller = iniciar();
		controller.setCheckBoxAlteracaoAlvara(true);
		controller.clickCheckBoxAlteracaoAlvara();
		// With no CPF/CNPJ this posts the first Nenhum Registro Encontrado!
		controller.carregarDados();
		controller.setCpfcnpj("12.345.678/0001-00");
		// A CNPJ with no business: the second message, and no cadastro loaded.
		controller.carregarDados();
		assertNull(controller.getCadastroMobiliario());
		controller.setCpfcnpj(ConsultaPreviaFixture.CNPJ_MOBILIARIO);
		controller.carregarDados();
		// The registered business with no nature selected: an empty outcome keeps the page and
		// posts the third message.
		assertEquals("", controller.avancar());
		assertEquals(List.of("Nenhum Registro Encontrado!", "Nenhum Registro Encontrado!",
				"Favor selecionar pelo menos uma opção de Mudança ou Alteração!"), fixture.mensagens);

		// Cleared so the last assertion sees only the later messages.
		fixture.mensagens.clear();
		controller.setSelectedNaturezas(new ArrayList<>(List.of("ME")));
		controller.avancar();
		bean(ConsultaCadastroImobiliarioController.class).iniciar();
		bean(ConsultaCadastroImobiliarioController.class).setCadastroGeral(ConsultaPreviaFixture.IMOBILIARIO);
		bean(ConsultaCadastroImobiliarioController.class).consultaCadastro();
		// The same path as the change-of-address test, to reach the areas step.
		bean(ConsultaCadastroImobiliarioController.class).avancar();
		InformacoesAtividadesController informacoes = bean(InformacoesAtividadesController.class);
		informacoes.iniciar();
		// 999000 plus 1000 makes a sum of areas the controller rejects, so avancar returns an
		// empty outcome.
		informacoes.setAreaConstruida(new BigDecimal("999000"));
		informacoes.setAreaPatio(new BigDecimal("1000"));
		assertEquals("", informacoes.avancar());

		AlteracaoAtividadesController atividades = bean(AlteracaoAtividadesController.class);
		atividades.iniciar();
		// 91500 is not a CNAE code, giving Código inválido!
		atividades.getConsultaAtividadeVo().setCodigoAtividade("91500");
		atividades.consultaAtividadePorCodigo();
		assertEquals(List.of("A soma das áreas é muito grande, verifique!", "Código inválido!"), fixture.mensagens);
	}
}
