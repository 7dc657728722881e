/*
 * Exception on BaseException with no declared serialVersionUID, taking a reason or a message plus
 * cause.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class ProtocoloMenorQueOInicialException extends BaseException {

	public ProtocoloMenorQueOInicialException(String reason) {
		super(reason);
	}

	public ProtocoloMenorQueOInicialException(String message, Throwable cause) {
		super(message, cause);
	}

}
