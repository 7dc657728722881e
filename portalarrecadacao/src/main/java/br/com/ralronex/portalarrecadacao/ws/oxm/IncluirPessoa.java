package br.com.ralronex.portalarrecadacao.ws.oxm;

/**
 * Person data carried inside the XML of IncluirPessoaEnvio. No field of it is set here.
 */
public class IncluirPessoa {

}
