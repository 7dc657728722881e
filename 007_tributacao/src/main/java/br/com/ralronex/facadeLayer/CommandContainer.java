package br.com.ralronex.facadeLayer;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.exception.ConstraintException;
import br.com.ralronex.exception.common.CommandExecuteException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.spring.SpringContext;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.transaction.support.TransactionSynchronizationManager;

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
			seguirTransacaoDaSessao();
			transactionManager.rollback(status);
			throw e;
		} catch (RuntimeException e) {
			seguirTransacaoDaSessao();
			transactionManager.rollback(status);
			throw translate(e);
		}
		try {
			seguirTransacaoDaSessao();
			transactionManager.commit(status);
		} catch (RuntimeException e) {
			throw translate(e);
		}
	}

	/**
	 * A command may commit the session's transaction and begin another one itself
	 * (UtilsController.commitAndRestartTransaction): the transaction ended with the command is
	 * then the session's current one.
	 */
	private void seguirTransacaoDaSessao() {
		for (Object recurso : TransactionSynchronizationManager.getResourceMap().values()) {
			if (recurso instanceof SessionHolder && ((SessionHolder) recurso).getTransaction() != null) {
				SessionHolder holder = (SessionHolder) recurso;
				holder.setTransaction(holder.getSession().getTransaction());
			}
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
