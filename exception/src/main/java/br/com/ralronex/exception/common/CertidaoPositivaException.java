/*
 * Exception with a fixed message refusing to issue a certificate and sending the user to the tax
 * department; it takes no arguments.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class CertidaoPositivaException extends BaseException {

	private static final long serialVersionUID = -4892747244474073023L;
	
	public CertidaoPositivaException(){
		super("Não é possível Emitir a Certidão, favor comparecer ao Setor de Tributação!");
	}
}
