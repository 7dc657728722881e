package br.com.ralronex.unico.rest.client.generic;

import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.io.Serializable;

/**
 * Interface para controle das chamadas de serviço de leitura e escrita de objetos.
 *
 * @param <T> Identifica a classe que será manipulada.
 * @param <Pk> Identifica o tipo da chave primária.
 */
public interface ReadWriteUnicoClient<T extends Serializable, Pk> extends ReadOnlyUnicoClient<T,Pk> {

    /**
     * Salva ou atualiza o objeto.
     * @param obj Representação da entidade com a chave primária preenchida. Se chave primária for
     *            null irá criar uma nova entidade.
     * @return Uma nova instância do objeto caso seja criação, ou a instância atualizada do objeto
     *             caso seja alteração.
     * @throws UnicoClientException Erro de chamada de serviço ou servidor fora do ar.
     */
    T salvarOuAtualizar(final T obj) throws UnicoClientException;
}
