package br.com.ralronex.tributacao.service;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

/**
 * Interface que representa o Serviço para o cadastro de Bairro.
 */
public interface SrvBairro {

	BairroEntity salvar(BairroEntity bairro) throws UnicoClientException, ValidacaoException;
}
