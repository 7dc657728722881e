/*
 * Exception on BaseException with no declared serialVersionUID, built from a reason or a message
 * with a cause.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class ModeloDocumentoNotFoundException extends BaseException {

	public ModeloDocumentoNotFoundException(String reason) {
		super(reason);
	}

	public ModeloDocumentoNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
