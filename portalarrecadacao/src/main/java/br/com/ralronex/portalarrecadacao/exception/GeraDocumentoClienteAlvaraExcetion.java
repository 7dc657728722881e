/*
 * Exception on BaseException whose two constructors build the message differently.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class GeraDocumentoClienteAlvaraExcetion extends BaseException{

	/**
	 * Prefixes msg with a fixed lead-in, whereas the two-argument form keeps msg unchanged.
	 */
	public GeraDocumentoClienteAlvaraExcetion(String msg) {
		super("Erro ao gerar o documento: " + msg);
	}

	public GeraDocumentoClienteAlvaraExcetion(String msg, Throwable error) {
		super(msg, error);
	}
}
