/*
 * Exception on BaseException taking a reason alone or a message with a cause, both forwarded
 * unchanged to the superclass.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class CpfCnpjObrigatorioException extends BaseException {

	private static final long serialVersionUID = 1L;


	public CpfCnpjObrigatorioException(String message, Throwable cause) {
		super(message, cause);
	}
	public CpfCnpjObrigatorioException(String reason) {
		super(reason);
	}
}
