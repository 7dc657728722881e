/*
 * Exception whose message names the missing record, built either from a type code plus a record
 * code or from a single numeric id.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class CadastroNaoEncontrado extends BaseException {
	private static final long serialVersionUID = -8070904852214005622L;

	public CadastroNaoEncontrado(Long tipoCadastro, String codigoCadastro) {
		// Example: tipoCadastro 3 and codigoCadastro "A1" give Tipo cadastro "3" Cadastro "A1"
		// inexistente; a null Long prints as null.
		super(String.format("Tipo cadastro \"%1$d\" Cadastro \"%2$s\" inexistente. Por favor verifique o código informado.",
				tipoCadastro, codigoCadastro));
	}
	
	public CadastroNaoEncontrado(Long idCodigoCadastro) {
		super(String.format("Cadastro id:\"%d\" inexistente. Por favor verifique o código informado.", idCodigoCadastro));
	}

}
