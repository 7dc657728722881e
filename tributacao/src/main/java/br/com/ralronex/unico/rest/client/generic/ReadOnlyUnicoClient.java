package br.com.ralronex.unico.rest.client.generic;

import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.io.Serializable;

/**
 * Interface para controle das chamadas de serviço de leitura de objetos.
 *
 * @param <T> Identifica a classe que será manipulada.
 * @param <Pk> Identifica o tipo da chave primária.
 */
public interface ReadOnlyUnicoClient<T extends Serializable,Pk> {

    /**
     * Busca o objeto pela chave primária informada no parâmetro.
     * @param pk Chave primária do objeto.
     * @return Um objeto {@link T}.
     * @throws UnicoClientException Erro de chamada de serviço ou servidor fora do ar.
     */
    T get(final Pk pk) throws UnicoClientException;
}
