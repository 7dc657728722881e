/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package br.com.ralronex.tributacao.dao.impl.aise.exception;

public class DuplicacaoException extends RuntimeException {

	public DuplicacaoException(String reason) {
		super(reason);
	}

}
