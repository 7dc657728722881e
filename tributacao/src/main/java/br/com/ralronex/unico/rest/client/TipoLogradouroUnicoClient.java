/*
 * Specializes the generic read-write client to TipoLogradouroUnico keyed by Long, declaring no
 * methods of its own.
 */
package br.com.ralronex.unico.rest.client;

import br.com.ralronex.unico.rest.client.generic.ReadWriteUnicoClient;
import br.com.ralronex.unico.rest.domain.TipoLogradouroUnico;

public interface TipoLogradouroUnicoClient extends ReadWriteUnicoClient<TipoLogradouroUnico, Long> {}
