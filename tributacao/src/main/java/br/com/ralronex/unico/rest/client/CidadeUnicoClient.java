/*
 * Binds the generic read-write client contract to CidadeUnico keyed by Long, adding no other
 * operations.
 */
package br.com.ralronex.unico.rest.client;

import br.com.ralronex.unico.rest.client.generic.ReadWriteUnicoClient;
import br.com.ralronex.unico.rest.domain.CidadeUnico;

public interface CidadeUnicoClient extends ReadWriteUnicoClient<CidadeUnico, Long> {
    
}
