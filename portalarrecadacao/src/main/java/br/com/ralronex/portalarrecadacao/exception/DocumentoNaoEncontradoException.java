/*
 * Exception on BaseException that takes a message, optionally with a cause, and forwards both
 * unchanged to the matching superclass constructor.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class DocumentoNaoEncontradoException extends BaseException{

	private static final long serialVersionUID = 1L;

	public DocumentoNaoEncontradoException(String message, Throwable cause) {
		super(message, cause);
	}

	public DocumentoNaoEncontradoException(String message) {
		super(message);
	}

}
