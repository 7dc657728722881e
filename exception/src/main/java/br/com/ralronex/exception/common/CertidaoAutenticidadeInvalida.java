/*
 * Exception with a fixed message saying an authenticity code is invalid; its only constructor
 * takes no arguments.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class CertidaoAutenticidadeInvalida extends BaseException {

	private static final long serialVersionUID = 3879919281170741527L;
	
	public CertidaoAutenticidadeInvalida(){
		super("Código de Autenticidade Inválido!");
	}

}
