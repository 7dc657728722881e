/*
 * BaseException subtype built with a message, which goes unchanged to the BaseException
 * constructor.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class UsuarioNaoEncontradoException extends BaseException {
	private static final long serialVersionUID = 1L;

	public UsuarioNaoEncontradoException(String message) {
		super(message);
	}
}
