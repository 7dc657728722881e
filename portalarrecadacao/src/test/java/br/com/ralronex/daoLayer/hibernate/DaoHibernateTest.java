package br.com.ralronex.daoLayer.hibernate;

import static org.junit.Assert.assertEquals;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocial;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * A request read by an earlier transaction (as a screen holds it) is given its contract, saved in this transaction, and
 * saved again: the merged copy keeps that contract, so a later step of the same save makes no second one (as the RedeSim
 * request's register generation does). Rows of its own (id 918101), deleted afterwards.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class DaoHibernateTest {

	private static final long ID = 918101L;

	@Resource
	private DataSource dataSource;

	@Resource
	private PlatformTransactionManager transactionManager;

	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

	@Resource
	private RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial;

	@After
	public void limpar() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("DELETE FROM tribsolicitacaocontrato WHERE idsolicitacaoalvara = ?", ID);
		jdbc.update("DELETE FROM tribsolicitacaoalvara WHERE solicitacaoalvara = ?", ID);
	}

	@Test
	public void solicitacaoDestacadaMantemContratoSalvoNaTransacao() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("INSERT INTO tribsolicitacaoalvara (solicitacaoalvara, numerosolicitacao, exercicio, cpfcnpj) VALUES (?, ?, 2026, '91810100000101')", ID, ID);
		TransactionTemplate transacao = new TransactionTemplate(transactionManager);
		SolicitacaoAlvaraEntity solicitacao = transacao.execute(status -> repositorySolicitacaoAlvara.load(ID));

		SolicitacaoAlvaraEntity salva = transacao.execute(status -> {
			SolicitacaoContratoSocialEntity contrato = new SolicitacaoContratoSocialEntity();
			contrato.setId(ID);
			contrato.setSolicitacaoAlvara(solicitacao);
			solicitacao.setContratoSocial(repositorySolicitacaoContratoSocial.saveOrUpdate(contrato));
			return repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);
		});

		assertEquals(Long.valueOf(ID), salva.getContratoSocial() == null ? null : salva.getContratoSocial().getId());
	}
}
