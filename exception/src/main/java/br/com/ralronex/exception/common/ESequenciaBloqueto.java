/*
 * Exception with a fixed message saying the bloqueto sequence could not be generated; it takes no
 * arguments.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class ESequenciaBloqueto extends BaseException {

	private static final long serialVersionUID = 1L;
	
	public ESequenciaBloqueto(){
		super("Falha ao gerar sequência do bloqueto.");
	}	
}
