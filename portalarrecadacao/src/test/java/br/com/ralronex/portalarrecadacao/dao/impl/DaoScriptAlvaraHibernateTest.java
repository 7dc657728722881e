/*
 * Checks, in a Spring context loaded from applicationContext.xml, that the repository query for
 * scripts with source code and no json returns a script. The test seeds two matching rows with
 * plain JDBC, runs the query inside a TransactionTemplate, and limpar deletes both rows after each
 * test.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import static org.junit.Assert.assertNotNull;

import br.com.ralronex.portalarrecadacao.domain.ScriptAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryScriptAlvara;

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
 * The scripts with source code and no json yet, two of them: the first is read. Rows of its own (ids 919401, 919402),
 * deleted afterwards.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class DaoScriptAlvaraHibernateTest {

	@Resource
	private DataSource dataSource;

	@Resource
	private PlatformTransactionManager transactionManager;

	@Resource
	private RepositoryScriptAlvara repositoryScriptAlvara;

	@After
	public void limpar() {
		// Runs even when the test fails, so the two ids can be inserted again on the next run.
		new JdbcTemplate(dataSource).update("DELETE FROM tribscriptalvara WHERE id IN (919401, 919402)");
	}

	@Test
	public void primeiroScriptSemJsonLido() {
		new JdbcTemplate(dataSource).update("INSERT INTO tribscriptalvara (id, codigofonte) VALUES (919401, 'return 1'), (919402, 'return 2')");

		// Other rows already in the table may match too, so the test checks only that a script
		// with source code came back, not which id; a null result ends in a NullPointerException
		// below.
		ScriptAlvaraEntity script = new TransactionTemplate(transactionManager).execute(status -> repositoryScriptAlvara.findFirstByCodigoFonteNotNullAndJsonNull());

		assertNotNull(script.getCodigoFonte());
	}
}
