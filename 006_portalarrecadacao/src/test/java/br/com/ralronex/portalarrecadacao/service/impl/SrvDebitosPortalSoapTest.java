package br.com.ralronex.portalarrecadacao.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoAlvaraVo;
import br.com.ralronex.portalarrecadacao.exception.GeraCarneException;
import br.com.ralronex.portalarrecadacao.exception.GeraDebitoException;
import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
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
import java.util.Collections;
import java.util.Date;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ws.client.core.WebServiceTemplate;

/**
 * The debts, the alvará calculation and the payment slips of SrvDebitosPortalImpl, through the portal's
 * context, against the tax system's stand-in (stubs/TaxSystemServer.java) that this test starts on a free
 * port. The stand-in holds taxpayers 2/900181 (a debt of this year, guia 900, subdívida 1: installment 1
 * paid, 2 and 3 open) and 2/900182 (no debts); the account INTEGRASGO comes from db/seed.sql. Each test runs
 * in a transaction, as the facades' commands do.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class SrvDebitosPortalSoapTest {

	private static final long ANO = LocalDate.now().getYear();
	private static StandIn standIn;

	@Resource
	private SrvDebitosPortal srvDebitosPortal;

	@Resource
	private WebServiceTemplate webServiceTemplateAise;

	@Resource
	private WebServiceTemplate webServiceTemplateTributosWeb;

	private String uriAise;
	private String uriTributosWeb;

	@BeforeClass
	public static void iniciarStandIn() throws Exception {
		standIn = StandIn.startLivre("TaxSystemServer.java");
	}

	@AfterClass
	public static void pararStandIn() {
		standIn.stop();
	}

	@Before
	public void apontarStandIn() {
		uriAise = webServiceTemplateAise.getDefaultUri();
		uriTributosWeb = webServiceTemplateTributosWeb.getDefaultUri();
		webServiceTemplateAise.setDefaultUri(standIn.url("/ws/aise"));
		webServiceTemplateTributosWeb.setDefaultUri(standIn.url("/ws/tributosweb"));
	}

	@After
	public void restaurar() {
		webServiceTemplateAise.setDefaultUri(uriAise);
		webServiceTemplateTributosWeb.setDefaultUri(uriTributosWeb);
	}

	private DebitoAlvaraVo debitoAlvara(long cadastro, long solicitacao) {
		EntidadeTributacaoEntity entidadeTributacao = new EntidadeTributacaoEntity();
		entidadeTributacao.setId(EntidadeTributacaoPK.novo(1L, ANO));
		CadastroGeralAisePK id = new CadastroGeralAisePK();
		id.setTipo(2L);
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

	/** The alvará's debt is calculated, then its booklet issued, each in a session of its own. */
	@Test
	public void calculaOAlvaraEEmiteOCarne() throws Exception {
		Integer idDebito = srvDebitosPortal.gerarDebitoAlvara(debitoAlvara(900182L, 990001L), null);
		assertTrue(idDebito > 0);
		String carne = srvDebitosPortal.geraCarneAlvaraOnline(ANO + ";2;900182;900;1", true);
		assertTrue(carne, carne.matches("\\d+"));
	}

	/** A debt the tax system refuses (idDebito 0) and a booklet it can't issue reach the caller with its reason. */
	@Test
	public void recusasDoSistemaTributario() throws Exception {
		try {
			srvDebitosPortal.gerarDebitoAlvara(debitoAlvara(999999L, 990002L), null);
			fail("unknown taxpayer accepted");
		} catch (GeraDebitoException e) {
			assertEquals("Não foi possível gerar o débito do alvará, entre em contato com o Setor de Alvará. "
					+ "Cadastro 2/999999 não encontrado no sistema tributário.", e.getMessage());
		}
		try {
			srvDebitosPortal.geraDebito("INTEGRASGO", "integracao-local", ANO, 2L, 900181L, null, null, 900, "1120", 0.0, "Teste", null, new Date());
			fail("debt of no value accepted");
		} catch (GeraDebitoException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("Não foi possível gerar o débito. O valor do débito deve ser maior que zero."));
		}
		try {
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
			srvDebitosPortal.loginWSAise("INTEGRASGO", "errada");
			fail("wrong password accepted");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Não foi possível fazer o Login de integração"));
		}
		try {
			srvDebitosPortal.loginWSTributosWeb("INTEGRASGO", "errada");
			fail("wrong password accepted");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("Token vazio"));
		}
	}

	private DebitoParcelaEntity parcela(long numero) {
		GuiaRecolhimentoPK guiaId = new GuiaRecolhimentoPK();
		EntidadeTributacaoEntity entidadeTributacao = new EntidadeTributacaoEntity();
		entidadeTributacao.setId(EntidadeTributacaoPK.novo(1L, ANO));
		guiaId.setEntidadeTributacao(entidadeTributacao);
		guiaId.setGuiaRecolhimento(900L);
		GuiaRecolhimentoEntity guia = new GuiaRecolhimentoEntity();
		guia.setId(guiaId);
		CadastroGeralAisePK cadastroId = new CadastroGeralAisePK();
		cadastroId.setTipo(2L);
		cadastroId.setCodigo(900181L);
		PessoaEntity pessoa = new PessoaEntity();
		pessoa.setId(990001L);
		CadastroGeralAiseEntity cadastro = new CadastroGeralAiseEntity();
		cadastro.setId(cadastroId);
		cadastro.setPessoa(pessoa);
		DebitoEntity debito = new DebitoEntity();
		debito.setId(DebitoPK.novoDebitoPK().cadastroGeral(cadastro).divida(guia).subdivida(1L).criar());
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

	/** The slip's id is the number after the last "=" of the reply; a reply without one is a failure. */
	@Test
	public void bloquetoDasParcelasEmAberto() throws Exception {
		assertTrue(srvDebitosPortal.geraBloqueto(Collections.singletonList(parcela(2))) > 0);
		try {
			srvDebitosPortal.geraBloqueto(Collections.singletonList(parcela(1)));
			fail("slip of a paid installment");
		} catch (GeraDebitoException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Falha na geração do Bloqueto: For input string: \"Erro: a parcela 1 do débito"));
		}
	}
}
