package br.com.ralronex.tributacao.service;

public interface SrvIndexacaoCadastroPortal {

	void indexarCadastroTributosApi(Long idCadastroGeral, String modulo);
}
