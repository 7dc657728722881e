/*
 * Exception whose message always wraps the given operation name in a fixed sentence saying the
 * operation is not allowed, with or without a cause.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class EOperationNotAllowed extends BaseException{

	private static final long serialVersionUID = 1L;

	public EOperationNotAllowed(String operation){
		super(formatOperation(operation));
	}

	public EOperationNotAllowed(String operation, Throwable cause) {
		super(formatOperation(operation), cause);
	}
	
	/**
	 * Static so it can run inside the super call; "excluir" gives Operação excluir não permitida,
	 * and null gives Operação null não permitida.
	 */
	private static String formatOperation(String operation) {
		return String.format("Operação %s não permitida", operation);
	}
}
