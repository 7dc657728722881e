/*
 * Declares one lookup that takes a CPF string and returns a PessoaEntity or throws
 * CadastroMobiliarioException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;

public interface SrvVerificaCadastroPessoaDuplicado {
	
	PessoaEntity verificaCadastroPessoaDuplicado(String cpf) throws CadastroMobiliarioException;

}
