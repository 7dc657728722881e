/*
 * Declares save-or-update, get by Long key and a lookup by sigla and country id for UFUnico; it
 * does not extend the generic read-write client, so it declares these methods itself.
 */
package br.com.ralronex.unico.rest.client;

import br.com.ralronex.unico.rest.domain.UFUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import org.springframework.stereotype.Component;

@Component
public interface UfUnicoClient {
    UFUnico salvarOuAtualizar(UFUnico obj) throws UnicoClientException;

    UFUnico get(Long pk) throws UnicoClientException;
    
    UFUnico pesquisaPorUFEDescricaoEPais(String sigla, Long idPais) throws UnicoClientException;
}
