/*
 * BaseException subtype with no message; catch blocks can tell it apart only by type.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class RelatorioException extends BaseException {
	private static final long serialVersionUID = 1L;

	public RelatorioException() {
		super();
	}
}
