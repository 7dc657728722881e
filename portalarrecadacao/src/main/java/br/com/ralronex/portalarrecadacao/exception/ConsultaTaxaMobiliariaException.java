/*
 * Exception on BaseException whose two constructors build the message differently.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class ConsultaTaxaMobiliariaException extends BaseException {

	private static final long serialVersionUID = 1L;

	/**
	 * Appends descricao to a fixed lead-in, whereas the two-argument form uses message exactly as
	 * given.
	 */
	public ConsultaTaxaMobiliariaException(String descricao) {
		super("Não foi encontrado valor da Atividade Especial: " + descricao);
	}

	public ConsultaTaxaMobiliariaException(String message, Throwable cause) {
		super(message, cause);
	}

}
