/*
 * Declares indexing of one registry entry, identified by id, through the given web service URL.
 */
package br.com.ralronex.tributacao.service;

public interface SrvIndexacaoCadastroPortal {

	void indexarCadastroTributosApi(Long idCadastro, String urlWebService);
}
