/*
 * Starts IndexingIssServer on port 8100 and points LINK_API_ISS_EXTERNO at it. It then passes an
 * unsaved request whose taxpayer has a fresh CNPJ to validarPessoaAPIExterna inside a transaction.
 * Afterwards it checks the code written onto the person and the paths the server recorded, and
 * desligar clears the parameter and stops the server.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import static org.junit.Assert.assertTrue;

import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The ISS-e call of a RedeSim request (SrvSolicitacaoAlvaraRedeSimImpl, validarPessoaAPIExterna: SrvClientIssExterno)
 * with LINK_API_ISS_EXTERNO pointing at stubs/IndexingIssServer.java: the taxpayer, unknown there, is included and
 * gets a release code.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class IssExternoTest {

	@Resource
	private ApplicationContext contexto;

	@Resource
	private DataSource dataSource;

	@Resource
	private PlatformTransactionManager transactionManager;

	@Resource
	private SrvSolicitacaoAlvaraRedeSimImpl srvSolicitacaoAlvaraRedeSim;

	private StandIn standIn;

	@After
	public void desligar() {
		// Clearing the parameter keeps later tests on this database from calling a server that is
		// no longer running.
		new JdbcTemplate(dataSource).update("UPDATE tribparametroalvara SET valor = '' WHERE parametro = 'LINK_API_ISS_EXTERNO'");
		// standIn stays null if StandIn.start failed, and then there is nothing to stop.
		if (standIn != null) {
			standIn.stop();
		}
	}

	@Test
	public void pessoaIncluidaRecebeCodigoDeLiberacao() throws Exception {
		standIn = StandIn.start("IndexingIssServer.java", 8100);
		new SpringContext().setApplicationContext(contexto);
		// This URL must match the port given to StandIn.start above.
		new JdbcTemplate(dataSource).update("UPDATE tribparametroalvara SET valor = 'http://127.0.0.1:8100/iss' WHERE parametro = 'LINK_API_ISS_EXTERNO'");
		// The current time in milliseconds, a 13-digit string, gives each run a CNPJ the server
		// has not seen before.
		String cnpj = String.valueOf(System.currentTimeMillis());
		PessoaEntity pessoa = new PessoaEntity();
		pessoa.setCnpjCpf(cnpj);
		pessoa.setNome("IssExternoTest");
		// The entities are linked in memory only, from request through the mobiliário and geral
		// registers down to the person, and nothing is saved here.
		CadastroGeralAiseEntity cadastroGeral = new CadastroGeralAiseEntity();
		cadastroGeral.setPessoa(pessoa);
		CadastroMobiliarioEntity cadastro = new CadastroMobiliarioEntity();
		cadastro.setCadastroGeral(cadastroGeral);
		SolicitacaoAlvaraEntity solicitacao = new SolicitacaoAlvaraEntity();
		solicitacao.setCadastroMobiliario(cadastro);
		solicitacao.setEmail("issexternotest@localhost");

		// The callback cannot throw checked exceptions, so any is wrapped in
		// IllegalStateException, which rolls the transaction back and fails the test.
		new TransactionTemplate(transactionManager).execute(status -> {
			try {
				srvSolicitacaoAlvaraRedeSim.validarPessoaAPIExterna(solicitacao);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return null;
		});

		// The service writes the code onto the pessoa object passed in, read here directly, and
		// the value doubles as the failure message.
		assertTrue(pessoa.getCodigoLiberacaoSGO(), pessoa.getCodigoLiberacaoSGO().startsWith("SGO-"));
		String recebidos = standIn.recebidos();
		// The first check needs the GET lookup of the person. The second needs only that the
		// codigo_liberacao path was requested, whatever the method.
		assertTrue(recebidos, recebidos.contains("\"GET\",\"path\":\"/iss/integrations/pessoas/" + cnpj + "\""));
		assertTrue(recebidos, recebidos.contains("/iss/integrations/pessoas/" + cnpj + "/codigo_liberacao"));
	}
}
