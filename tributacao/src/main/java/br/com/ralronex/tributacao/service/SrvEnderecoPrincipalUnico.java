/*
 * Declares a bulk update of main addresses from a list of Unico address records.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.unico.rest.domain.PessoaEnderecoUnico;

import java.util.List;

public interface SrvEnderecoPrincipalUnico {

	void atualizarEnderecoPrincipalUnico(List<PessoaEnderecoUnico> pessoaEnderecoUnicoList);
}
