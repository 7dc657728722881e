package br.com.ralronex.facadeLayer;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.exception.ConstraintException;
import br.com.ralronex.exception.common.CommandExecuteException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.spring.SpringContext;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Runs the facades' commands. A CommandTransactional runs in a transaction of its own (or joins
 * the one already running), committed when execute returns and rolled back when it throws. Any
 * other command joins a running transaction if there is one and otherwise runs without one.
 * A refused database constraint comes out as ConstraintException, any other unchecked failure as
 * CommandExecuteException; a BaseException passes through as it is.
 */
public class CommandContainer {

	public void executeCommand(Command command) throws BaseException {
		DefaultTransactionDefinition definition = new DefaultTransactionDefinition(
				command instanceof CommandTransactional ? TransactionDefinition.PROPAGATION_REQUIRED
						: TransactionDefinition.PROPAGATION_SUPPORTS);
		PlatformTransactionManager transactionManager = SpringContext.getBean(PlatformTransactionManager.class);
		TransactionStatus status = transactionManager.getTransaction(definition);
		try {
			command.execute();
		} catch (BaseException | Error e) {
			transactionManager.rollback(status);
			throw e;
		} catch (RuntimeException e) {
			transactionManager.rollback(status);
			throw translate(e);
		}
		try {
			transactionManager.commit(status);
		} catch (RuntimeException e) {
			throw translate(e);
		}
	}

	private BaseException translate(RuntimeException e) {
		if (e instanceof DataIntegrityViolationException
				|| e instanceof org.hibernate.exception.ConstraintViolationException) {
			return new ConstraintException(e.getMessage(), e);
		}
		return new CommandExecuteException(e.getMessage(), e);
	}

}
