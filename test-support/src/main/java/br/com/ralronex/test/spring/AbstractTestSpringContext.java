package br.com.ralronex.test.spring;

import junit.framework.TestCase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.runner.RunWith;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.transaction.TransactionConfiguration;
import org.springframework.transaction.annotation.Transactional;

/**
 * Superclass default para a execução de testes com Spring + JUnit.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@TransactionConfiguration(transactionManager = "transactionManager", defaultRollback = true)
@Transactional
public abstract class AbstractTestSpringContext extends TestCase {

	/**
	 * Log da classe de teste.
	 */
	protected transient Log logger = LogFactory.getLog(this.getClass());

}
