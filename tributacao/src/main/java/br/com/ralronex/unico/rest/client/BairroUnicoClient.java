package br.com.ralronex.unico.rest.client;

import br.com.ralronex.unico.rest.client.generic.ReadWriteUnicoClient;
import br.com.ralronex.unico.rest.domain.BairroUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

/**
 * Neighbourhood client offering the generic get and save, plus a lookup by city and description.
 */
public interface BairroUnicoClient extends ReadWriteUnicoClient<BairroUnico, Long> {

    /**
     * Pesquisa pelo id da cidade e descrição.
     * @param id id da cidade
     * @param descricao descrição do bairro
     * @return Um objeto {@link BairroUnico} se encontrar o bairro. Se não encontrar irá retornar null.
     * @throws UnicoClientException
     */
    BairroUnico pesquisaPorIdCidadeEDescricao(Long id, String descricao) throws UnicoClientException;
}
