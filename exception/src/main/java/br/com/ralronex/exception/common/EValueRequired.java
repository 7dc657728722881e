/*
 * Exception whose message appends " Requerido." to the given text, so "Nome" becomes "Nome
 * Requerido."
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class EValueRequired extends BaseException{

	private static final long serialVersionUID = 1L;

	public EValueRequired(String reason){
		super(reason+" Requerido.");
	}
}
