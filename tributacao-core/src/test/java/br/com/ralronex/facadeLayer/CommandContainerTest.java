/*
 * Checks how CommandContainer runs commands against a recording transaction manager registered in
 * a small Spring context. Transactional commands run inside a new transaction that commits on
 * success, and plain commands run without one. On failure the transaction is rolled back: checked
 * BaseExceptions pass through unchanged and unchecked failures are wrapped. Each test builds and
 * closes its own context, so event lists never carry over from one test to the next.
 */
package br.com.ralronex.facadeLayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.exception.ConstraintException;
import br.com.ralronex.exception.common.CommandExecuteException;
import br.com.ralronex.exception.common.EOperationNotAllowed;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.spring.SpringContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.StaticApplicationContext;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.AbstractPlatformTransactionManager;
import org.springframework.transaction.support.DefaultTransactionStatus;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class CommandContainerTest {

	/** Transaction manager without a database: it only notes begin, commit and rollback. */
	public static class GerenciadorTransacao extends AbstractPlatformTransactionManager {
		private static final long serialVersionUID = 1L;
		/**
		 * Events are kept in call order. The tests compare the whole list, so an extra begin or a
		 * missing commit makes them fail.
		 */
		final List<String> eventos = new ArrayList<String>();

		protected Object doGetTransaction() {
			// Returns a fresh marker on each call. No transaction is ever reported as already
			// existing, so each call begins a new one.
			return new Object();
		}

		protected void doBegin(Object transaction, TransactionDefinition definition) {
			eventos.add("begin");
		}

		protected void doCommit(DefaultTransactionStatus status) {
			eventos.add("commit");
		}

		protected void doRollback(DefaultTransactionStatus status) {
			eventos.add("rollback");
		}
	}

	/** A command as the facades run them: inputs set, execute, outputs read. */
	static class CommandSomaParcelas implements CommandTransactional {
		List<Long> parcelas;
		RuntimeException falha;
		Long total;
		boolean emTransacao;

		public void execute() throws BaseException {
			// Recorded before any check, so the failing cases also note whether a transaction was
			// open.
			emTransacao = TransactionSynchronizationManager.isActualTransactionActive();
			// Empty input stops the command with a checked error before any total is set.
			if (parcelas.isEmpty()) {
				throw new EOperationNotAllowed("somar");
			}
			if (falha != null) {
				throw falha;
			}
			// With parcels 10 and 20, the loop gives 0 + 10 + 20 = 30.
			total = 0L;
			for (Long parcela : parcelas) {
				total += parcela;
			}
		}
	}

	private StaticApplicationContext context;
	private GerenciadorTransacao transacoes;
	private final CommandContainer container = new CommandContainer();

	@Before
	public void iniciaContexto() {
		context = new StaticApplicationContext();
		context.registerSingleton("springContext", SpringContext.class);
		// The event assertions pass only if the container drives this registered manager.
		context.registerSingleton("transactionManager", GerenciadorTransacao.class);
		context.refresh();
		transacoes = context.getBean(GerenciadorTransacao.class);
	}

	@After
	public void fechaContexto() {
		context.close();
	}

	@Test
	public void executaEmTransacaoEConfirma() throws BaseException {
		CommandSomaParcelas command = comando(Arrays.asList(10L, 20L), null);
		container.executeCommand(command);

		assertEquals(Long.valueOf(30), command.total);
		assertTrue(command.emTransacao);
		assertEquals(Arrays.asList("begin", "commit"), transacoes.eventos);
	}

	@Test
	public void comandoSemTransacaoNaoAbreTransacao() throws BaseException {
		// Starts as true, so the assertion fails unless execute actually ran and found no
		// transaction.
		final boolean[] emTransacao = { true };
		container.executeCommand(new Command() {
			public void execute() {
				emTransacao[0] = TransactionSynchronizationManager.isActualTransactionActive();
			}
		});

		assertFalse(emTransacao[0]);
		assertTrue(transacoes.eventos.isEmpty());
	}

	@Test
	public void desfazEPropagaBaseException() {
		CommandSomaParcelas command = comando(Collections.<Long>emptyList(), null);
		try {
			container.executeCommand(command);
			fail();
		} catch (BaseException e) {
			// Checks the exact class, so the checked error must come out unwrapped.
			assertEquals(EOperationNotAllowed.class, e.getClass());
		}
		assertEquals(Arrays.asList("begin", "rollback"), transacoes.eventos);
	}

	@Test
	public void desfazETraduzFalhasNaoVerificadas() {
		RuntimeException restricao = new DataIntegrityViolationException("uk_parcela");
		RuntimeException erro = new IllegalStateException("falhou");

		assertTraduzida(ConstraintException.class, restricao);
		assertTraduzida(CommandExecuteException.class, erro);
		// One list spans both runs, which gives two begin-rollback pairs.
		assertEquals(Arrays.asList("begin", "rollback", "begin", "rollback"), transacoes.eventos);
	}

	private void assertTraduzida(Class<?> esperada, RuntimeException falha) {
		try {
			// A single parcel passes the empty check, so execution reaches the injected failure.
			container.executeCommand(comando(Arrays.asList(1L), falha));
			fail();
		} catch (BaseException e) {
			assertEquals(esperada, e.getClass());
			// The wrapper must keep the original failure object as its cause.
			assertSame(falha, e.getCause());
		}
	}

	private static CommandSomaParcelas comando(List<Long> parcelas, RuntimeException falha) {
		CommandSomaParcelas command = new CommandSomaParcelas();
		command.parcelas = parcelas;
		command.falha = falha;
		return command;
	}

}
