package br.com.ralronex.tributacao.service;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

/**
 * Interface que representa o Servico para o cadastro de Logradouro.
 */
public interface SrvLogradouro { 
	
	LogradouroEntity salvar(LogradouroEntity logradouro) throws UnicoClientException, ValidacaoException;
}
