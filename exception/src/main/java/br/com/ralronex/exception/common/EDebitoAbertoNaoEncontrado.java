/*
 * Exception with a fixed message stating that no open debt was found; it takes no arguments.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class EDebitoAbertoNaoEncontrado extends BaseException{

	private static final long serialVersionUID = 1L;

	public EDebitoAbertoNaoEncontrado(){
		super("Nenhum débito em aberto encontrado!");
	}
}
