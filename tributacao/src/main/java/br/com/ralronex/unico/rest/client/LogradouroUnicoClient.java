package br.com.ralronex.unico.rest.client;

import br.com.ralronex.unico.rest.client.generic.ReadWriteUnicoClient;
import br.com.ralronex.unico.rest.domain.LogradouroUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

/**
 * Street client offering the generic get and save, plus a lookup by city and description like the
 * neighbourhood client.
 */
public interface LogradouroUnicoClient extends ReadWriteUnicoClient<LogradouroUnico, Long> {

    /**
     * Pesquisa pelo id da cidade e descrição.
     * @param id id da cidade
     * @param descricao descrição do logradouro
     * @return Um objeto {@link LogradouroUnico} se encontrar o logradouro. Se não encontrar irá retornar null.
     * @throws UnicoClientException
     */
    LogradouroUnico pesquisaPorIdCidadeEDescricao(Long id, String descricao) throws UnicoClientException;
}
