/*
 * Exception type on BaseException offering message-only, cause-only and message-with-cause
 * constructors, each delegating unchanged to the superclass so a lower-level failure can be
 * described or wrapped.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class GeracaoCadastroLaudoAutomaticoException extends BaseException {
	private static final long serialVersionUID = 1L;

	public GeracaoCadastroLaudoAutomaticoException(String message, Throwable cause) {
		super(message, cause);
	}

	public GeracaoCadastroLaudoAutomaticoException(Throwable cause) {
		super(cause);
	}

	public GeracaoCadastroLaudoAutomaticoException(String message) {
		super(message);
	}
}
