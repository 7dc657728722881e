/*
 * Exception on BaseException whose only constructor supplies its own message.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class FiltroParametroException extends BaseException {

	private static final long serialVersionUID = 224043971686321538L;

	/**
	 * Takes no arguments, so every instance carries the same fixed message and no cause.
	 */
	public FiltroParametroException() {
		super("Filtro de Parâmetros nulo!");
	}
}
