/*
 * Integration tests of SrvDebitosPortal and the alvará facades in the Spring context, with both
 * web-service templates pointed at TaxSystemServer. The server is started through
 * StandIn.startLivre on the first @Before, with the context database's url and credentials, and is
 * stopped in @AfterClass. Each @Before saves the templates' default URIs and redirects them, then
 * clears and reinserts this test's people, registers and guia 900 through a separate JdbcTemplate.
 * @After restores the URIs, clears the security context and deletes the same rows again, together
 * with the debts the server wrote.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoAlvaraVo;
import br.com.ralronex.portalarrecadacao.domain.vo.SolicitacaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.exception.GeraCarneException;
import br.com.ralronex.portalarrecadacao.exception.GeraDebitoException;
import br.com.ralronex.portalarrecadacao.facade.FacadeDebitos;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.security.CustomUserAiseProvider;
import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebitoWebEnvio;
import br.com.ralronex.tributacao.domain.CadastroGeralPK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoPK;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaPK;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoPK;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoPK;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoParcelaEntity;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.http.client.fluent.Request;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.ws.client.core.WebServiceTemplate;

/**
 * The debts, the alvará calculation and the payment slips of SrvDebitosPortalImpl, through the portal's
 * context, against the tax system's stand-in (stubs/TaxSystemServer.java) that this test starts on a free
 * port, writing into the context's database. The stand-in holds taxpayers 2/900181 and 2/900182 (their
 * registers and guia 900 are this test's rows, ids 990xxx; the debts are the stand-in's rows, deleted
 * afterwards); the account INTEGRASGO comes from db/seed.sql. Each test runs in a transaction, as the
 * facades' commands do, but the one through the facade, which runs its own.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class SrvDebitosPortalSoapTest {

	private static final long ANO = LocalDate.now().getYear();
	/**
	 * Used by the person row, the request row and the facade search, which is how
	 * imprimirTaxasDaSolicitacao finds request 990401.
	 */
	private static final String CNPJ = "99018200000182";
	private static StandIn standIn;

	@Resource
	private SrvDebitosPortal srvDebitosPortal;

	@Resource
	private WebServiceTemplate webServiceTemplateAise;

	@Resource
	private WebServiceTemplate webServiceTemplateTributosWeb;

	@Resource
	private DataSource dataSource;

	@Resource
	private FacadeSolicitacaoAlvara facadeSolicitacaoAlvara;

	@Resource
	private FacadeDebitos facadeDebitos;

	@Resource
	private CustomUserAiseProvider customUserAiseProvider;

	@Resource
	private PlatformTransactionManager transactionManager;

	private String uriAise;
	private String uriTributosWeb;

	/** Outside the test's transaction: the stand-in reads and writes in its own. */
	private JdbcTemplate banco;

	@AfterClass
	public static void pararStandIn() {
		standIn.stop();
	}

	@Before
	public void apontarStandIn() throws Exception {
		// The context must define a DriverManagerDataSource; the cast is what exposes the url,
		// user and password passed to the server and to banco.
		DriverManagerDataSource contexto = (DriverManagerDataSource) dataSource;
		if (standIn == null) {
			standIn = StandIn.startLivre("TaxSystemServer.java", contexto.getUrl(), contexto.getUsername(), contexto.getPassword());
		}
		// The templates are beans of the context, which the Spring test framework caches and
		// shares, so the original URIs are kept here and put back in restaurar for later tests.
		uriAise = webServiceTemplateAise.getDefaultUri();
		uriTributosWeb = webServiceTemplateTributosWeb.getDefaultUri();
		webServiceTemplateAise.setDefaultUri(standIn.url("/ws/aise"));
		webServiceTemplateTributosWeb.setDefaultUri(standIn.url("/ws/tributosweb"));
		// A new DataSource opens connections of its own, so these rows are committed at once and
		// are visible to the server; rows written inside the test transaction would stay
		// uncommitted and unseen by it.
		banco = new JdbcTemplate(new DriverManagerDataSource(contexto.getUrl(), contexto.getUsername(), contexto.getPassword()));
		// Cleaning first removes rows left by an earlier run that stopped before @After, so the
		// inserts below don't hit duplicate keys.
		limpar();
		// Two mobiliário registers (type 2), 900181 and 900182, and an imobiliário register (type
		// 1), 990183, each with its own person, plus guia 900 for entity 1 and the current year.
		banco.batchUpdate(
			"INSERT INTO pessoa (pessoa, nome, cnpj_cpf, tipopessoa) VALUES (990181, 'TRIGO DOURADO 990', '99018100000181', 'J'),"
				+ " (990182, 'RODA VIVA 990', '" + CNPJ + "', 'J'), (990183, 'PROPRIETÁRIO 990', '99018300000183', 'J')",
			"INSERT INTO tribcadastrogeral (cadastrogeral, tipocadastro, pessoa, exclusaologica) VALUES (900181, 2, 990181, 'N'), (900182, 2, 990182, 'N'),"
				+ " (990183, 1, 990183, 'N')",
			"INSERT INTO tribguiarecolhimento (entidade, exercicio, guiarecolhimento, descricao, guiaalvaraonline) VALUES (1, " + ANO + ", 900, 'LICENÇA 990', 'S')");
	}

	@After
	public void restaurar() {
		webServiceTemplateAise.setDefaultUri(uriAise);
		webServiceTemplateTributosWeb.setDefaultUri(uriTributosWeb);
		SecurityContextHolder.clearContext();
		limpar();
	}

	private void limpar() {
		// AND binds before the OR appended to the register delete, so that statement removes
		// 2/900181, 2/900182 and 990183 of any type.
		String debitos = " WHERE tipocadastro = 2 AND cadastrogeral IN (900181, 900182)";
		// Rows are removed before the rows they name: installment revenues, installments, revenues
		// and debts go before registers, and the natureza, inscription types and guia go last. The
		// natureza row 990401 exists only when the test had to insert it.
		banco.batchUpdate(
			"DELETE FROM tribsolicitacaoalvaradebito WHERE solicitacaoalvara = 990401",
			"DELETE FROM tribdebitoparcelareceita" + debitos,
			"DELETE FROM tribdebitoparcela" + debitos,
			"DELETE FROM tribdebitoreceita" + debitos,
			"DELETE FROM tribdebito" + debitos,
			"DELETE FROM tribsolicitacaoalvaranatureza WHERE solicitacaoalvara = 990401",
			"DELETE FROM tribsolicitacaoalvara WHERE solicitacaoalvara = 990401",
			"DELETE FROM tribmobiliariosituacao" + debitos,
			"DELETE FROM tribcadastrogeralisencao" + debitos,
			"DELETE FROM tribcadastromobiliario" + debitos,
			"DELETE FROM tribcadastroimobiliario WHERE cadastrogeral = 990183",
			"DELETE FROM tribcadastrogeral" + debitos + " OR cadastrogeral = 990183",
			"DELETE FROM pessoa WHERE pessoa IN (990181, 990182, 990183)",
			"DELETE FROM tribsituacaomobiliario WHERE situacaomobiliario = 990401",
			"DELETE FROM tribparametroalvaranatureza WHERE idparametroalvaranatureza IN (990401, 990402)",
			"DELETE FROM tribtipoinscricaoalvaraguia WHERE idtipoinscricaoalvaraguia = 990401",
			"DELETE FROM tribtipoinscricaoalvara WHERE idtipoinscricaoalvara = 990401",
			"DELETE FROM tribnaturezasolicitacaoalvara WHERE naturezasolicitacao = 990401",
			"DELETE FROM tribguiarecolhimento WHERE entidade = 1 AND exercicio = " + ANO + " AND guiarecolhimento = 900");
	}

	/**
	 * Builds the input for gerarDebitoAlvara: entity 1 of the current year, a mobiliário register
	 * with the given code, guia 900, the request id, and two due dates in January and February of
	 * next year, in dd/MM/yyyy form and separated by a semicolon.
	 */
	private DebitoAlvaraVo debitoAlvara(long cadastro, long solicitacao) {
		EntidadeTributacaoEntity entidadeTributacao = new EntidadeTributacaoEntity();
		entidadeTributacao.setId(EntidadeTributacaoPK.novo(1L, ANO));
		CadastroGeralAisePK id = new CadastroGeralAisePK();
		id.setTipo(CadastroGeralPK.MOBILIARIO);
		id.setCodigo(cadastro);
		CadastroGeralAiseEntity cadastroGeral = new CadastroGeralAiseEntity();
		cadastroGeral.setId(id);
		SolicitacaoAlvaraEntity solicitacaoAlvara = new SolicitacaoAlvaraEntity();
		solicitacaoAlvara.setSolicitacaoAlvara(solicitacao);
		DebitoAlvaraVo vo = new DebitoAlvaraVo();
		vo.setEntidadeTributacao(entidadeTributacao);
		vo.setCadastroGeral(cadastroGeral);
		vo.setGuiaRecolhimento(900L);
		vo.setSolicitacaoAlvara(solicitacaoAlvara);
		vo.setListaVencimento("10/01/" + (ANO + 1) + ";10/02/" + (ANO + 1));
		return vo;
	}

	/**
	 * "Imprimir taxas" of an initial request of 2/900182 (the follow-up screen's call): the stand-in writes the alvará's
	 * debt (its yearly fee, 1500.00, over the seed's three due dates) into the portal's tables, the portal reads it back
	 * and asks for its booklet, one single quota of it all.
	 */
	@Test
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public void imprimirTaxasDaSolicitacao() throws Exception {
		// Only the IN natureza row is conditional, because the table may already hold an IN row.
		// The parameter and natureza links select it by code, so they work with either row. The
		// two parameters get ids 990401 and 990402 from 990401 + n.
		banco.batchUpdate(
			"INSERT INTO tribtipoinscricaoalvara (idtipoinscricaoalvara, descricao, sigla) VALUES (990401, 'Pessoa Jurídica 990', 'N')",
			"INSERT INTO tribtipoinscricaoalvaraguia (idtipoinscricaoalvaraguia, entidade, exercicio, guiarecolhimento, idtipoinscricaoalvara) VALUES (990401, 1, " + ANO + ", 900, 990401)",
			"INSERT INTO tribnaturezasolicitacaoalvara (naturezasolicitacao, codigo, descricao) SELECT 990401, 'IN', 'Inicial'"
				+ " WHERE NOT EXISTS (SELECT 1 FROM tribnaturezasolicitacaoalvara WHERE codigo = 'IN')",
			"INSERT INTO tribparametroalvaranatureza (idparametroalvaranatureza, entidade, parametro, valor, naturezasolicitacao, tipoinscricao)"
				+ " SELECT 990401 + n, 1, p, v, naturezasolicitacao, 990401 FROM tribnaturezasolicitacaoalvara,"
				+ " (VALUES (0, 'COBRAR_TAXA', 'S'), (1, 'EXIGE_TODOS_LAUDOS_LIBERADOS', 'N')) AS x(n, p, v) WHERE codigo = 'IN'",
			"INSERT INTO tribcadastroimobiliario (cadastrogeral, tipocadastro) VALUES (990183, 1)",
			"INSERT INTO tribcadastromobiliario (cadastrogeral, tipocadastro, cadastrogeralimobiliario, tipocadastroimobiliario, areaconstruida, areautilizada) VALUES (900182, 2, 990183, 1, 120, 120)",
			"INSERT INTO tribsituacaomobiliario (situacaomobiliario, descricao) VALUES (990401, 'NORMAL 990')",
			"INSERT INTO tribmobiliariosituacao (cadastrogeral, tipocadastro, sequencia, atual, situacaomobiliario) VALUES (900182, 2, 1, 'S', 990401)",
			"INSERT INTO tribsolicitacaoalvara (solicitacaoalvara, numerosolicitacao, exercicio, datasolicitacao, cpfcnpj, nomerazaosocial, finalizado, graurisco, renovacao,"
				+ " tipodeinscricao, cadastrogeralmobiliario, tipocadastromobiliario, cadastrogeralimobiliario, tipocadastroimobiliario, efetivado)"
				+ " VALUES (990401, 990401, " + ANO + ", CURRENT_DATE, '" + CNPJ + "', 'RODA VIVA 990', 'S', 'B', 'N', 990401, 900182, 2, 990183, 1, 'N')",
			"INSERT INTO tribsolicitacaoalvaranatureza (solicitacaoalvara, naturezasolicitacao) SELECT 990401, naturezasolicitacao FROM tribnaturezasolicitacaoalvara WHERE codigo = 'IN'");
		// signed in as MASTER (the authentication the sign-in sets once the password of the day is checked)
		UserDetails master = new TransactionTemplate(transactionManager).execute(status -> customUserAiseProvider.loadUserByUsername("MASTER"));
		// The credentials and authorities come from the user loaded above, and restaurar clears
		// this context after the test. The load runs in a TransactionTemplate because this method
		// has no test transaction around it.
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(master, master.getPassword(), master.getAuthorities()));
		SolicitacaoAlvaraVo busca = new SolicitacaoAlvaraVo();
		busca.setCpfCnpj(CNPJ);
		// get(0) throws when the search returns no request.
		SolicitacaoAlvaraEntity solicitacao = facadeSolicitacaoAlvara.buscaSolicitacaoAlvaraPorCpfCnpj(busca).get(0);

		ImprimirTaxasAlvara taxas = facadeSolicitacaoAlvara.imprimirTaxas(solicitacao);

		// 1500.00 split over three due dates gives three rows of subdivida 0, each recording 3
		// installments of 500.00. Since all rows are equal, the query needs no ORDER BY.
		assertEquals(Arrays.asList("0|3|500.00", "0|3|500.00", "0|3|500.00"), banco.queryForList("SELECT d.subdivida || '|' || d.numeroparcela || '|' || p.valorparcela"
				+ " FROM tribdebito d JOIN tribdebitoparcela p USING (tipocadastro, cadastrogeral, entidade, exercicio, guiarecolhimento, subdivida)"
				+ " JOIN tribsolicitacaoalvaradebito s ON s.iddebito = d.iddebito WHERE s.solicitacaoalvara = 990401", String.class));
		// Only a booklet is issued for this request, no slip.
		assertNull(taxas.getBloqueto());
		// The booklet page is fetched from the server with facadeDebitos.loginWeb() as uid and the
		// booklet key returned by imprimirTaxas.
		String carne = Request.Get(standIn.url("/imprimirCarne?uid=" + facadeDebitos.loginWeb() + "&value=" + taxas.getCarne())).execute().returnContent().asString();
		// The total of 1500.00 is 3 * 500.00 from the installments checked above, shown as a
		// single quota of debt ANO/900/0.
		assertTrue(carne, carne.contains("Roda Viva") && carne.contains("<td>" + ANO + "/900/0</td><td>Cota única</td>") && carne.contains("Total: 1500.00"));
	}

	/** A debt the tax system refuses (idDebito 0) and a booklet it can't issue reach the caller with its reason. */
	@Test
	public void recusasDoSistemaTributario() throws Exception {
		try {
			// Register 999999 has no row, so the server refuses the debt, and its reason follows
			// the service's own sentence in the message.
			srvDebitosPortal.gerarDebitoAlvara(debitoAlvara(999999L, 990002L), null);
			fail("unknown taxpayer accepted");
		} catch (GeraDebitoException e) {
			assertEquals("Não foi possível gerar o débito do alvará, entre em contato com o Setor de Alvará. "
					+ "Cadastro 2/999999 não encontrado no sistema tributário.", e.getMessage());
		}
		try {
			// A value of 0.0 is refused; endsWith leaves room for whatever text precedes the
			// server's reason.
			srvDebitosPortal.geraDebito("INTEGRASGO", "integracao-local", ANO, 2L, 900181L, null, null, 900, "1120", 0.0, "Teste", null, new Date());
			fail("debt of no value accepted");
		} catch (GeraDebitoException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("Não foi possível gerar o débito. O valor do débito deve ser maior que zero."));
		}
		try {
			// Guia 901 has no debt. The GeraCarneException arrives wrapped in a RuntimeException,
			// and its message names the debt as year/901/1 taken from this key.
			srvDebitosPortal.geraCarneAlvaraOnline(ANO + ";2;900182;901;1", false);
			fail("booklet of an unknown debt issued");
		} catch (RuntimeException e) {
			assertTrue(e.getCause() instanceof GeraCarneException);
			assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("Débito " + ANO + "/901/1 não encontrado"));
		}
	}

	/** A refused sign-in: the tax system answers retorno false (aise) or the key "false" (tributosweb). */
	@Test
	public void loginRecusado() {
		try {
			// The refused aise login surfaces as a RuntimeException whose message carries the
			// integration-login text.
			srvDebitosPortal.loginWSAise("INTEGRASGO", "errada");
			fail("wrong password accepted");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Não foi possível fazer o Login de integração"));
		}
		try {
			// Here the refusal is reported through the empty-token text at the end of the message.
			srvDebitosPortal.loginWSTributosWeb("INTEGRASGO", "errada");
			fail("wrong password accepted");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("Token vazio"));
		}
	}

	/**
	 * Builds in memory, not from the database, installment numero of debt 2/900181, guia 900,
	 * subdivida 0, for entity 1 and the current year; 320.00 is 960.00 / 3 from the debt created
	 * in the test. Id, situation, value and due date are set by field name, so renaming those
	 * entity fields breaks this helper.
	 */
	private DebitoParcelaEntity parcela(long numero) {
		GuiaRecolhimentoPK guiaId = new GuiaRecolhimentoPK();
		EntidadeTributacaoEntity entidadeTributacao = new EntidadeTributacaoEntity();
		entidadeTributacao.setId(EntidadeTributacaoPK.novo(1L, ANO));
		guiaId.setEntidadeTributacao(entidadeTributacao);
		guiaId.setGuiaRecolhimento(900L);
		GuiaRecolhimentoEntity guia = new GuiaRecolhimentoEntity();
		guia.setId(guiaId);
		CadastroGeralAisePK cadastroId = new CadastroGeralAisePK();
		cadastroId.setTipo(CadastroGeralPK.MOBILIARIO);
		cadastroId.setCodigo(900181L);
		PessoaEntity pessoa = new PessoaEntity();
		pessoa.setId(990001L);
		CadastroGeralAiseEntity cadastro = new CadastroGeralAiseEntity();
		cadastro.setId(cadastroId);
		cadastro.setPessoa(pessoa);
		DebitoEntity debito = new DebitoEntity();
		debito.setId(DebitoPK.novoDebitoPK().cadastroGeral(cadastro).divida(guia).subdivida(0L).criar());
		DebitoParcelaPK id = new DebitoParcelaPK();
		id.setDebito(debito);
		id.setParcela(numero);
		DebitoParcelaEntity parcela = new DebitoParcelaEntity();
		ReflectionTestUtils.setField(parcela, "id", id);
		ReflectionTestUtils.setField(parcela, "situacaoDebito", new SituacaoParcelaEntity());
		ReflectionTestUtils.setField(parcela, "valorParcela", new BigDecimal("320.00"));
		ReflectionTestUtils.setField(parcela, "dataVencimento", new Date());
		return parcela;
	}

	/**
	 * The slip's id is the number after the last "=" of the reply; a reply without one is a failure. The debt of three
	 * installments is the stand-in's, its first one paid (situação 2, as the tax system records a payment).
	 */
	@Test
	public void bloquetoDasParcelasEmAberto() throws Exception {
		GeraDebitoWebEnvio envio = new GeraDebitoWebEnvio();
		envio.setExercicio((int) ANO);
		envio.setTipoCadastro(2);
		envio.setCadastroGeral(900181);
		envio.setGuiaRecolhimento(900);
		envio.setReceitaLista("1120|960.00|0|0|0");
		envio.setParcelas(3);
		envio.setDataVencimento(new Date());
		// The server creates a debt of revenue 1120, 960.00 in three installments, for 2/900181
		// and guia 900; the returned subdivida must be 0, which parcela assumes.
		assertEquals(Integer.valueOf(0), srvDebitosPortal.geraDebitoWeb("INTEGRASGO", "integracao-local", envio).getSubdivida());
		// Written through banco so the server sees installment 1 as paid (situação 2) before the
		// slips are requested.
		banco.update("UPDATE tribdebitoparcela SET situacaodebito = 2 WHERE tipocadastro = 2 AND cadastrogeral = 900181 AND parcela = 1");
		// Installment 2 is still open, so the reply carries an id after its last '=' and the
		// result is positive.
		assertTrue(srvDebitosPortal.geraBloqueto(Collections.singletonList(parcela(2))) > 0);
		try {
			srvDebitosPortal.geraBloqueto(Collections.singletonList(parcela(1)));
			fail("slip of a paid installment");
		} catch (GeraDebitoException e) {
			// The refusal reply has no '=', so the whole text reaches the number parse.
			// NumberFormatException's For input string message, quoting the server's error, ends
			// up in the GeraDebitoException.
			assertTrue(e.getMessage(), e.getMessage().startsWith("Falha na geração do Bloqueto: For input string: \"Erro: a parcela 1 do débito"));
		}
	}
}
