/*
 * Each test seeds a request tree in the database with rows numbered 9145xx, signs in as MASTER,
 * opens one screen through the inherited abrir/controller helpers, and then drives the
 * controller's actions. It checks both the collected screen messages, written as "id: text", and
 * the rows left in the database. limpar runs before and after every test and deletes children
 * before parents. The process held in fiscalizacao is started once for the whole class.
 * aberturaAutomatica and the two flags carry state from montar to limpar, so a shared parameter is
 * restored and shared rows are removed only when this test created them.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * The back-office screens that review a request, as MASTER (signed in as the login does): its restrictions
 * released (liberacaoSolicitacaoAlvara), its documents validated (validacaoDocumentos, which opens the
 * inspection process at stubs/InspectionServer.java), its reports added (adicionarLaudo) and given their
 * opinion (parecerDosLaudos). Each screen opened by its flow (TelaTeste). Rows 9145xx.
 */
public class AnaliseSolicitacaoTest extends TelaTeste {

	/**
	 * The same CNPJ is given to two people and to both requests, so the restriction of type 6
	 * finds two registered people to choose from.
	 */
	private static final String CNPJ = "91450100000101";
	/** Report ids of this run's own, since the inspection stand-in keeps one process a report. */
	private static final long LAUDO = System.currentTimeMillis();

	/**
	 * Static, so every test in the class shares the one process started in iniciarFiscalizacao;
	 * anything the validation screen sends to it stays there and is read back through recebidos().
	 */
	private static StandIn fiscalizacao;

	@Resource
	private FacadeLoginAise facadeLoginAise;

	@Resource(name = "authenticationManager")
	private AuthenticationManager authenticationManager;

	private String aberturaAutomatica;
	private boolean restricaoPessoaCriada;
	private boolean permissaoPessoaCriada;

	@BeforeClass
	public static void iniciarFiscalizacao() throws Exception {
		// Started on port 8096 before any test; validaOsDocumentosEAbreOProcesso expects its
		// received text to contain the report that the validation screen sends.
		fiscalizacao = StandIn.start("InspectionServer.java", 8096);
	}

	@AfterClass
	public static void pararFiscalizacao() {
		fiscalizacao.stop();
	}

	@Before
	public void montar() throws Exception {
		// Runs the cleanup first so leftovers from a run that stopped before its @After cannot
		// clash with the fixed ids below. On a fresh instance aberturaAutomatica is null and both
		// flags are false, so this call restores nothing and leaves restriction 6 alone.
		limpar();
		// Saved here so that limpar can put back whatever a test writes to this parameter.
		// queryForObject fails if the parameter row does not exist.
		aberturaAutomatica = jdbc.queryForObject("SELECT valor FROM tribparametroalvara WHERE parametro = 'HABILITA_ABERTURA_PROCESSO_AUTOMATICA'", String.class);
		// the restriction "person already registered" has the code's own id (PortalUtils), made here where missing
		restricaoPessoaCriada = jdbc.update("INSERT INTO tribcadastrorestricaoalvara (idrestricao, descricao, ativo) SELECT 6, 'Pessoa já cadastrada', 'S'"
				+ " WHERE NOT EXISTS (SELECT 1 FROM tribcadastrorestricaoalvara WHERE idrestricao = 6)") == 1;
		// update returns 1 only when the NOT EXISTS guard let the row in, so this flag (like the
		// one above) is true only when this test must remove the row afterwards.
		permissaoPessoaCriada = jdbc.update("INSERT INTO usuariorestricaoalvara (usuario, cadrestricaoalvara) SELECT 'MASTER', 6"
				+ " WHERE NOT EXISTS (SELECT 1 FROM usuariorestricaoalvara WHERE usuario = 'MASTER' AND cadrestricaoalvara = 6)") == 1;
		// Parents go in before the rows that point to them. Request 914501 is finished ('S') and
		// 914502 is not ('N'), which adicionaOsLaudos relies on. MASTER holds a permission for
		// restriction 914501 but not for 914502, and 914503 uses type 6, the duplicate-person
		// check.
		jdbc.batchUpdate(
			"INSERT INTO tribtipoinscricaoalvara (idtipoinscricaoalvara, descricao, sigla) VALUES (914501, 'AnaliseSolicitacaoTest', 'ASOL')",
			"INSERT INTO tribtipolaudo (idtipolaudo, codigo, descricao, ativo) VALUES (914501, 'AM', 'Ambiental 9145', 'S'), (914502, 'BO', 'Bombeiro 9145', 'S')",
			"INSERT INTO tribtipodocumento (tipodocumento, descricao, inativo) VALUES (914501, 'Contrato 9145', 'N'), (914502, 'Planta 9145', 'N')",
			"INSERT INTO pessoa (pessoa, nome, cnpj_cpf, tipopessoa) VALUES (914501, 'ANALISE 9145', '" + CNPJ + "', 'J'), (914502, 'ANALISE 9145 (outra)', '" + CNPJ + "', 'J')",
			"INSERT INTO tribcadastrogeral (cadastrogeral, tipocadastro, pessoa) VALUES (914501, 2, 914501)",
			"INSERT INTO tribcadastromobiliario (cadastrogeral, tipocadastro) VALUES (914501, 2)",
			"INSERT INTO tribsolicitacaoalvara (solicitacaoalvara, numerosolicitacao, exercicio, datasolicitacao, cpfcnpj, nomerazaosocial, finalizado, graurisco,"
				+ " tipodeinscricao, cadastrogeralmobiliario, tipocadastromobiliario) VALUES"
				+ " (914501, 914501, 2026, current_date, '" + CNPJ + "', 'ANALISE 9145', 'S', 'C', 914501, 914501, 2),"
				+ " (914502, 914502, 2026, current_date, '" + CNPJ + "', 'ANALISE 9145', 'N', 'C', 914501, 914501, 2)",
			"INSERT INTO tribsolicitacaoalvaradocumento (solalvaradocumento, solicitacaoalvara, tipodocumento, situacao) VALUES"
				+ " (914501, 914501, 914501, 'EM_ANALISE'), (914502, 914501, 914502, 'EM_ANALISE')",
			"INSERT INTO tribcadastrorestricaoalvara (idrestricao, descricao, ativo) VALUES (914501, 'Débitos 9145', 'S'), (914502, 'Habite-se 9145', 'S')",
			"INSERT INTO usuariorestricaoalvara (usuario, cadrestricaoalvara) VALUES ('MASTER', 914501)",
			"INSERT INTO tribrestricaoalvara (idrestricaoalvara, entidade, exercicio, solicitacaoalvara, idcadastrorestricao, autorizado, campoverificacao) VALUES"
				+ " (914501, 1, 2026, 914501, 914501, 'N', '" + CNPJ + "'), (914502, 1, 2026, 914501, 914502, 'N', '" + CNPJ + "'),"
				+ " (914503, 1, 2026, 914501, 6, 'N', '" + CNPJ + "')");
		// the page's request (the e-mails name the portal's address)
		ExternalContext pagina = mock(ExternalContext.class);
		// Gives the controllers a real-looking servlet request whenever they ask the external
		// context for one.
		when(pagina.getRequest()).thenReturn(new MockHttpServletRequest());
		// Stubbing a chained call like this works only if FacesContext.getCurrentInstance()
		// already returns a Mockito mock.
		when(FacesContext.getCurrentInstance().getExternalContext()).thenReturn(pagina);
		// Sign-in comes last, after the data and the faces context are in place.
		entrarComoMaster();
	}

	@After
	public void limpar() {
		// Drops the MASTER authentication so it does not leak into the next test.
		SecurityContextHolder.clearContext();
		// Null when limpar is called from montar before the value was read, so the parameter is
		// written back only once a value was saved.
		if (aberturaAutomatica != null) {
			jdbc.update("UPDATE tribparametroalvara SET valor = ? WHERE parametro = 'HABILITA_ABERTURA_PROCESSO_AUTOMATICA'", aberturaAutomatica);
		}
		// These are subqueries kept as text and nested into the deletes below, so they also catch
		// reports whose ids the screens chose, as well as the LAUDO rows.
		String laudos = "SELECT idlaudoalvara FROM triblaudoalvara WHERE idsolicitacaoalvara IN (914501, 914502)";
		String andamentos = "SELECT idandamentolaudoalvara FROM tribandamentolaudoalvara WHERE idlaudoalvara IN (" + laudos + ")";
		// The order runs from the rows that refer to others down to those they refer to:
		// inspection processes and observations, then progress entries, reports, restrictions,
		// documents, requests, then the people and the type tables. It also clears the e-mail
		// queue and SEFAZ validity rows that the screens write.
		jdbc.batchUpdate(
			"DELETE FROM tribprocessofiscalizacao WHERE idandamentolaudoalvara IN (" + andamentos + ")",
			"DELETE FROM tribobservacaoandamentolaudo WHERE idandamentolaudoalvara IN (" + andamentos + ")",
			"DELETE FROM tribandamentolaudoalvara WHERE idlaudoalvara IN (" + laudos + ")",
			"DELETE FROM triblaudoalvara WHERE idsolicitacaoalvara IN (914501, 914502)",
			"DELETE FROM tribobservacaorestricaoalvara WHERE idrestricaoalvara IN (914501, 914502, 914503)",
			"DELETE FROM tribrestricaoalvara WHERE idrestricaoalvara IN (914501, 914502, 914503)",
			"DELETE FROM usuariorestricaoalvara WHERE usuario = 'MASTER' AND cadrestricaoalvara = 914501",
			"DELETE FROM tribcadastrorestricaoalvara WHERE idrestricao IN (914501, 914502)",
			"DELETE FROM tribfilaenvioemailsolicalvara WHERE idsolicitacaoalvara IN (914501, 914502)",
			"DELETE FROM tribsolalvaravalidadesefaz WHERE solicitacaoalvara IN (914501, 914502)",
			"DELETE FROM tribsolicitacaoalvaradocumento WHERE solicitacaoalvara IN (914501, 914502)",
			"DELETE FROM tribsolicitacaoalvara WHERE solicitacaoalvara IN (914501, 914502)",
			"DELETE FROM tribcadastromobiliario WHERE cadastrogeral = 914501",
			"DELETE FROM tribcadastrogeral WHERE cadastrogeral = 914501",
			"DELETE FROM pessoa WHERE pessoa IN (914501, 914502)",
			"DELETE FROM tribtipodocumento WHERE tipodocumento IN (914501, 914502)",
			"DELETE FROM tribtipolaudo WHERE idtipolaudo IN (914501, 914502)",
			"DELETE FROM tribtipoinscricaoalvara WHERE idtipoinscricaoalvara = 914501");
		// The permission refers to restriction 6, so it is deleted before the restriction. Both
		// deletes run only when montar inserted the row, so rows that existed before the test
		// survive.
		if (permissaoPessoaCriada) {
			jdbc.update("DELETE FROM usuariorestricaoalvara WHERE usuario = 'MASTER' AND cadrestricaoalvara = 6");
		}
		if (restricaoPessoaCriada) {
			jdbc.update("DELETE FROM tribcadastrorestricaoalvara WHERE idrestricao = 6");
		}
	}

	/** The sign-in's step behind the licence check (LoginPortalArrecadacao.efetuarLogin): MASTER with the technician's password of the day. */
	private void entrarComoMaster() throws Exception {
		Calendar hoje = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so this gives an index from 0 to 6 into the
		// table below.
		int diaSemana = hoje.get(Calendar.DAY_OF_WEEK) - 1;
		int primo = new int[] { 0, 97, 17, 53, 11, 73, 13 }[diaSemana];
		// The password is day of month × primo × (weekday index × month number, where January is
		// 1), plus the year, plus primo. On a Sunday both primo and the index are 0, so the
		// password is just the year.
		int senha = hoje.get(Calendar.DAY_OF_MONTH) * primo * (diaSemana * (hoje.get(Calendar.MONTH) + 1)) + hoje.get(Calendar.YEAR) + primo;
		// Asserted here so that a failed sign-in stops the test during setup instead of failing
		// later inside a screen.
		assertTrue(facadeLoginAise.efetuaLoginAise("MASTER", String.valueOf(senha), authenticationManager));
	}

	/**
	 * Adds two reports to request 914501 with ids LAUDO and LAUDO + 1, of types 914501 (code AM)
	 * and 914502 (code BO), both holding the same status code and not yet inspected.
	 */
	private void laudos(StatusLaudoAlvara status) {
		jdbc.update("INSERT INTO triblaudoalvara (idlaudoalvara, idsolicitacaoalvara, tipolaudo, status, vistoriadofiscalizacao) VALUES"
				+ " (?, 914501, 914501, ?, false), (?, 914501, 914502, ?, false)", LAUDO, status.getCodigo(), LAUDO + 1, status.getCodigo());
	}

	private String valor(String sql, Object... argumentos) {
		// Expects exactly one row and one column; Spring's queryForObject throws on none or
		// several.
		return jdbc.queryForObject(sql, String.class, argumentos);
	}

	private RestricaoAlvaraEntity restricao(LiberacaoSolicitacaoController tela, long id) {
		// Looks only in the list from the screen's last search; get() throws if that search did
		// not return the restriction.
		return tela.getListaRestricaoAlvara().stream().filter(r -> r.getIdRestricaoAlvara() == id).findFirst().get();
	}

	@Test
	public void liberaAsRestricoesDaSolicitacao() throws Exception {
		abrir("liberacaoSolicitacaoAlvara");
		LiberacaoSolicitacaoController tela = controller(LiberacaoSolicitacaoController.class);
		// The number filter must take the form number/year, as regrasDaLiberacao shows.
		tela.setSolicitacao("914501/2026");
		tela.pesquisarRestricao();
		// These are the three restrictions seeded for 914501: two ordinary ones and one of type 6.
		assertEquals(3, tela.getListaRestricaoAlvara().size());
		// MASTER holds the permission for 914501, so the release succeeds without adding a
		// message, as the single message asserted below shows.
		tela.liberarSolicitacao(restricao(tela, 914501));
		tela.abrirDialogObservacao(restricao(tela, 914501));
		tela.setObservacao("Débito pago");
		tela.adicionarObservacaoRestricao();

		assertEquals(Arrays.asList("msgObservacao: Observação inserida com sucesso!"), mensagens);
		// A release marks the restriction authorized ('S') and records the signed-in user.
		assertEquals("S MASTER", valor("SELECT autorizado || ' ' || usuario FROM tribrestricaoalvara WHERE idrestricaoalvara = 914501"));
		assertEquals("Débito pago", valor("SELECT descricao FROM tribobservacaorestricaoalvara WHERE idrestricaoalvara = 914501"));
	}

	/** One filter only, in the form number/year; a released restriction, one the user may not release, a duplicate person. */
	@Test
	public void regrasDaLiberacao() throws Exception {
		abrir("liberacaoSolicitacaoAlvara");
		LiberacaoSolicitacaoController tela = controller(LiberacaoSolicitacaoController.class);
		// No filter at all gives the first message.
		tela.pesquisarRestricao();
		// A protocol together with a number gives the second message, "only one of the filters".
		tela.setProtocolo("RS9145");
		tela.setSolicitacao("914501/2026");
		tela.pesquisarRestricao();
		tela.setProtocolo(null);
		// A number without its year gives the format message.
		tela.setSolicitacao("914501");
		tela.pesquisarRestricao();
		tela.setSolicitacao("914501/2026");
		tela.pesquisarRestricao();
		// MASTER has no permission row for restriction 914502, so this gives the permission
		// message and the row stays 'N', as checked below.
		tela.liberarSolicitacao(restricao(tela, 914502));
		tela.liberarSolicitacao(restricao(tela, 914501));
		// A second release of 914501 gives the "already authorized by MASTER" message.
		tela.liberarSolicitacao(restricao(tela, 914501));
		// An empty observation is refused with its own message id, msgObservacao.
		tela.setObservacao("");
		tela.adicionarObservacaoRestricao();
		assertEquals(Arrays.asList("msg: Digite o número ou o protocolo de uma solicitação", "msg: Informe somente um dos filtros.",
				"msg: Verifique o número informado. O número deve estar no formato 'número/ano'. Exemplo: 10/2015",
				"msg: Usuário não tem permissão para Liberar esta restrição", "msg: A Solicitação já foi Autorizada por MASTER",
				"msgObservacao: Por favor, preencha o campo Observação"), mensagens);
		assertEquals("N", valor("SELECT autorizado FROM tribrestricaoalvara WHERE idrestricaoalvara = 914502"));

		// Releasing the type-6 restriction opens a dialog instead of authorizing it directly. The
		// dialog lists every person with the request's CNPJ, here 914501 and 914502.
		tela.liberarSolicitacao(restricao(tela, 914503));
		verify(requestContext).execute("dialogDetalhes.show()");
		assertEquals(Arrays.asList(914501L, 914502L), tela.getListaPessoasCadastradas().stream().map(p -> p.getPessoa()).sorted().collect(Collectors.toList()));
		tela.setPessoaCadastradaSelecionada(tela.getListaPessoasCadastradas().stream().filter(p -> p.getPessoa() == 914502L).findFirst().get());
		// Saving the chosen person authorizes the restriction and stores that person on it.
		tela.salvarPessoaSelecionada();
		assertEquals("S 914502", valor("SELECT autorizado || ' ' || pessoa FROM tribrestricaoalvara WHERE idrestricaoalvara = 914503"));
	}

	/** Both documents validated; with automatic opening on, the request's reports go to the inspection system. */
	@Test
	public void validaOsDocumentosEAbreOProcesso() throws Exception {
		// Turns on automatic process opening; limpar later writes back the value that montar
		// saved.
		jdbc.update("UPDATE tribparametroalvara SET valor = 'S' WHERE parametro = 'HABILITA_ABERTURA_PROCESSO_AUTOMATICA'");
		// Seeds the reports of type AM (id LAUDO) and BO (id LAUDO + 1) that opening the process
		// sends out.
		laudos(StatusLaudoAlvara.EM_ANDAMENTO);
		abrir("validacaoDocumentos");
		ValidacaoDocumentosController tela = controller(ValidacaoDocumentosController.class);
		tela.setSolicitacao("914501/2026");
		tela.pesquisar();
		// Asks the data model for its first page, of up to 10 rows, with the remaining arguments
		// null.
		List<SolicitacaoAlvaraEntity> solicitacoes = tela.getSolicitacaoAlvaraDataModel().load(0, 10, null, null, null);
		assertEquals(1, solicitacoes.size());
		tela.setSolicitacaoSelecionada(solicitacoes.get(0));
		// Selecting the row loads the request's documents, which the loop below walks over.
		tela.onRowSelect();
		for (SolicitacaoAlvaraDocumentoEntity documento : tela.getSolicitacaoSelecionada().getDocumentos()) {
			assertTrue(tela.usuarioTemPermissaoParaValidar(documento));
			tela.validar(documento);
		}

		// No message at all means every validation and the process opening went through without a
		// warning.
		assertEquals(Arrays.asList(), mensagens);
		assertEquals(Arrays.asList("VALIDADO MASTER", "VALIDADO MASTER"), jdbc.queryForList(
				"SELECT situacao || ' ' || usuario FROM tribsolicitacaoalvaradocumento WHERE solicitacaoalvara = 914501", String.class));
		// Once both documents are validated with the parameter on, the request is marked as having
		// its process generated.
		assertEquals("S", valor("SELECT processogerado FROM tribsolicitacaoalvara WHERE solicitacaoalvara = 914501"));
		// The received text holds the payload with backslash-escaped quotes, hence the escaped key
		// names. Only the AM report with id LAUDO is checked.
		assertTrue(fiscalizacao.recebidos().contains("{\\\"tipoLaudo\\\":\\\"AM\\\",\\\"idLaudoAlvara\\\":" + LAUDO + "}"));
	}

	/** An empty search, a document validated twice, an invalidation without its reason, a SEFAZ validity not after today. */
	@Test
	public void regrasDaValidacao() throws Exception {
		abrir("validacaoDocumentos");
		ValidacaoDocumentosController tela = controller(ValidacaoDocumentosController.class);
		// A search with no filter gives "fill in more fields".
		tela.pesquisar();
		tela.setSolicitacao("914501/2026");
		tela.pesquisar();
		tela.setSolicitacaoSelecionada(tela.getSolicitacaoAlvaraDataModel().load(0, 10, null, null, null).get(0));
		SolicitacaoAlvaraDocumentoEntity documento = tela.getSolicitacaoSelecionada().getDocumentos().get(0);
		tela.validar(documento);
		// Validating the same document a second time gives "already validated".
		tela.validar(documento);
		tela.confirmarInvalidacao(tela.getSolicitacaoSelecionada().getDocumentos().get(1));
		// The first invalidation has no reason and is refused; the second has one and is stored as
		// NAO_VALIDADO with the reason "Ilegível".
		tela.invalidar();
		tela.getSolicitacaoAlvaraDocumento().setMotivoInvalidacao("Ilegível");
		tela.invalidar();
		// A validity date of today is not after today, so it is refused. The next attempt, one day
		// later, is accepted and creates one row.
		tela.setDataValidadeProvisorioSefaz(new Date());
		tela.gravarProvisorioSefaz();
		assertEquals(Arrays.asList("validacao: Preencha mais campos para realizar a consulta!", "validacao: Documento já validado!",
				"msgInvalidarDocumento: Informe o motivo!", "validacao: A data da validade deve ser maior que a data atual!"), mensagens);
		assertEquals("NAO_VALIDADO Ilegível", valor("SELECT situacao || ' ' || motivoinvalidacao FROM tribsolicitacaoalvaradocumento WHERE solicitacaoalvara = 914501"
				+ " AND situacao <> 'VALIDADO'"));

		tela.setDataValidadeProvisorioSefaz(DateUtils.addDays(new Date(), 1));
		tela.gravarProvisorioSefaz();
		assertEquals("1", valor("SELECT count(*) FROM tribsolalvaravalidadesefaz WHERE solicitacaoalvara = 914501"));
	}

	/** "Documents not validated" (ticked when the screen opens) leaves out a request with no document in analysis; unticked, it is listed. */
	@Test
	public void pesquisaDocumentosNaoValidados() throws Exception {
		// With every document of 914501 validated, none is left in analysis, so the default
		// search, with "not validated" ticked, finds nothing.
		jdbc.update("UPDATE tribsolicitacaoalvaradocumento SET situacao = 'VALIDADO' WHERE solicitacaoalvara = 914501");
		abrir("validacaoDocumentos");
		ValidacaoDocumentosController tela = controller(ValidacaoDocumentosController.class);
		tela.setSolicitacao("914501/2026");
		tela.pesquisar();
		assertEquals(0, tela.getSolicitacaoAlvaraDataModel().load(0, 10, null, null, null).size());
		tela.setBuscaDocumentosNaoValidados(false);
		tela.pesquisar();
		assertEquals(1, tela.getSolicitacaoAlvaraDataModel().load(0, 10, null, null, null).size());
	}

	/** Two reports added to a finished request; one type once, a provisional one with its validity; a request not finished. */
	@Test
	public void adicionaOsLaudos() throws Exception {
		abrir("adicionarLaudo");
		AdicionarLaudoController tela = controller(AdicionarLaudoController.class);
		// Request 914502 is not finished, so it gives the "no finished request" message.
		tela.setNumeroSolicitacao("914502/2026");
		tela.pesquisarSolicitacao();
		tela.setNumeroSolicitacao("914501/2026");
		tela.pesquisarSolicitacao();
		assertTrue(tela.isRenderizaDadosCadastrais());
		// No report type has been chosen yet, so this gives "inform the report".
		tela.adicionarLaudo();
		tela.setTipoLaudoSelecionado(tela.getListaTipoLaudos().stream().filter(t -> t.getIdTipoLaudo() == 914501L).findFirst().get());
		tela.setSituacaoLaudo(StatusLaudoAlvara.LIBERADO_PROVISORIO);
		// A provisional report without a validity date is refused.
		tela.adicionarLaudo();
		tela.setSituacaoLaudo(StatusLaudoAlvara.EM_ANDAMENTO);
		// This adds the AM report. The identical call that follows gives "already has this
		// report", and the BO report is then added as the second one.
		tela.adicionarLaudo();
		tela.adicionarLaudo();
		tela.setTipoLaudoSelecionado(tela.getListaTipoLaudos().stream().filter(t -> t.getIdTipoLaudo() == 914502L).findFirst().get());
		tela.adicionarLaudo();

		assertEquals(Arrays.asList("validacao: Não possui solicitação finalizada com este número ", "validacao: Informe o laudo que deseja adicionar.",
				"validacao: Adicionar uma data de validade para um laudo provisório.", "validacao: A solicitação já possui este laudo."), mensagens);
		assertEquals(2, tela.getListaLaudos().size());
		// Reports added as EM_ANDAMENTO are stored with status 'A' and the signed-in user.
		assertEquals(Arrays.asList("914501 A MASTER", "914502 A MASTER"), jdbc.queryForList(
				"SELECT tipolaudo || ' ' || status || ' ' || usuario FROM triblaudoalvara WHERE idsolicitacaoalvara = 914501 ORDER BY tipolaudo", String.class));
		// Only the screen's list is checked after the delete; the database row is not checked.
		tela.delete(tela.getListaLaudos().get(0));
		assertEquals(1, tela.getListaLaudos().size());
	}

	/** parecerDosLaudos with request 914501/2026 found and the report LAUDO's opinions opened. */
	private ParecerDosLaudosController abrirParecerDoLaudo() throws Exception {
		laudos(StatusLaudoAlvara.EM_ANDAMENTO);
		abrir("parecerDosLaudos");
		ParecerDosLaudosController tela = controller(ParecerDosLaudosController.class);
		tela.setNumeroSolicitacao("914501/2026");
		// The seeded documents are still EM_ANALISE, so the "only validated documents" filter is
		// turned off to let 914501 be found.
		tela.setSomenteComDocumentosValidados(false);
		tela.pesquisar();
		tela.verDetalhes(tela.getSolicitacaoDataModel().load(0, 10, null, null, null).get(0));
		// Picks the AM report, whose id is LAUDO, out of the two that laudos() added.
		LaudoAlvaraEntity laudo = tela.getSolicitacaoSelecionado().getLaudos().stream().filter(l -> l.getIdLaudoAlvara() == LAUDO).findFirst().get();
		tela.visualizarParecer(laudo);
		return tela;
	}

	/** The default search (only documents validated) finds a request whose documents are validated, while another one's document has no situation yet. */
	@Test
	public void pesquisaSomenteComDocumentosValidados() throws Exception {
		laudos(StatusLaudoAlvara.EM_ANDAMENTO);
		// Request 914501 gets every document validated, and request 914502 gets a document with no
		// situation.
		jdbc.batchUpdate("UPDATE tribsolicitacaoalvaradocumento SET situacao = 'VALIDADO' WHERE solicitacaoalvara = 914501",
			"INSERT INTO tribsolicitacaoalvaradocumento (solalvaradocumento, solicitacaoalvara, tipodocumento) VALUES (914503, 914502, 914501)");
		abrir("parecerDosLaudos");
		ParecerDosLaudosController tela = controller(ParecerDosLaudosController.class);
		tela.setNumeroSolicitacao("914501/2026");
		// The "only validated documents" filter is left as it is when the screen opens.
		tela.pesquisar();
		assertEquals(1, tela.getSolicitacaoDataModel().load(0, 10, null, null, null).size());
	}

	/** The opinions of a report: in analysis, not twice the same, a provisional one needs its validity, released for good. */
	@Test
	public void daOParecerDoLaudo() throws Exception {
		ParecerDosLaudosController tela = abrirParecerDoLaudo();
		// Opening the opinions of an in-progress report tells the page that the progress entries
		// may be used.
		verify(requestContext).addCallbackParam("acessaAndamento", true);
		// Traced through the loop: LIBERADO_PROVISORIO has no validity date and is refused with
		// the first message; EM_ANALISE ("AL") is added; the second EM_ANALISE repeats the last
		// entry and gives the second message; LIBERADO_DEFINITIVO ("LD") is added. That leaves two
		// entries.
		for (StatusLaudoAlvara status : Arrays.asList(StatusLaudoAlvara.LIBERADO_PROVISORIO, StatusLaudoAlvara.EM_ANALISE, StatusLaudoAlvara.EM_ANALISE,
				StatusLaudoAlvara.LIBERADO_DEFINITIVO)) {
			tela.getAndamento().setStatus(status);
			tela.getAndamento().setDescricao("Parecer " + status.getCodigo());
			tela.verificarAdicionarAndamento();
		}

		assertEquals(Arrays.asList("validacaoProvisorio: Atenção, Informe a Data de Validade para o Laudo Provisório",
				"validacaoProvisorio: Esta é a última situação adicionada. Utilize o botão Adicionar Observação na Lista dos Pareceres."), mensagens);
		assertEquals(2, tela.getListaAndamentoLaudo().size());
		assertEquals("LD", valor("SELECT status FROM triblaudoalvara WHERE idlaudoalvara = ?", LAUDO));
		// The descriptions carry each status code, so only the two accepted opinions show up, in
		// the order they were added.
		assertEquals(Arrays.asList("Parecer AL", "Parecer LD"), jdbc.queryForList("SELECT o.descricao FROM tribobservacaoandamentolaudo o"
				+ " JOIN tribandamentolaudoalvara a ON a.idandamentolaudoalvara = o.idandamentolaudoalvara WHERE a.idlaudoalvara = ? ORDER BY o.id", String.class, LAUDO));
	}

	/** A provisional release, with its description, keeps its validity on the report; a definitive one (the request renewed) clears it. */
	@Test
	public void liberacaoProvisoriaGuardaAValidadeNoLaudo() throws Exception {
		// Marks the request as a renewal before the report's opinions are opened.
		jdbc.update("UPDATE tribsolicitacaoalvara SET renovacao = 'S' WHERE solicitacaoalvara = ?", 914501);
		ParecerDosLaudosController tela = abrirParecerDoLaudo();
		tela.getAndamento().setStatus(StatusLaudoAlvara.LIBERADO_PROVISORIO);
		tela.getAndamento().setDescricao("Provisório");
		tela.setDataValidade(new GregorianCalendar(2099, Calendar.MARCH, 31).getTime());
		tela.verificarAdicionarAndamento();
		// PostgreSQL's ::text gives dates as year-month-day, and coalesce shows '-' when the
		// report has no validity.
		String laudo = "SELECT status || ' ' || coalesce(datavalidade::text, '-') FROM triblaudoalvara WHERE idlaudoalvara = ?";
		assertEquals("LP 2099-03-31", valor(laudo, LAUDO));
		tela.getAndamento().setStatus(StatusLaudoAlvara.LIBERADO_DEFINITIVO);
		tela.getAndamento().setDescricao("Definitivo");
		// Going from the provisional to the definitive release clears the validity kept on the
		// report.
		tela.verificarAdicionarAndamento();
		assertEquals(Arrays.asList(), mensagens);
		assertEquals("LD -", valor(laudo, LAUDO));
	}

	/** The search's period: an end without a start, and more than 90 days. */
	@Test
	public void periodoDaPesquisaDosPareceres() throws Exception {
		abrir("parecerDosLaudos");
		ParecerDosLaudosController tela = controller(ParecerDosLaudosController.class);
		// An end date without a start date gives the first message.
		tela.setPeriodoFinal(new Date());
		tela.pesquisar();
		// A start 91 days back makes the period longer than the search accepts, so the second
		// message follows.
		tela.setPeriodoInicial(DateUtils.addDays(new Date(), -91));
		tela.pesquisar();
		assertEquals(Arrays.asList("validacao: Insira um período inicial para pesquisa.",
				"validacao: Por favor, informe um período mais curto para efetuar a pesquisa."), mensagens);
	}
}
