package br.com.ralronex.tributacao.service;

import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.io.Serializable;

/**
 * Interface que representa o SrvUnico para integracao com o Servico Unico.
 */
public interface SrvUnico extends Serializable {

	boolean isIntegrado();

	boolean isIntegradoTotal() throws UnicoClientException;

	String autenticar(String login, String senha) throws UnicoClientException;
}
