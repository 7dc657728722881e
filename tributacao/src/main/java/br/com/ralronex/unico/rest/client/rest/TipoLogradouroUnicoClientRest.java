/*
 * Reads and saves street-type records under /tipologradouros through the shared UnicoClientRest,
 * choosing between create and update by whether the object already has an id.
 */
package br.com.ralronex.unico.rest.client.rest;

import br.com.ralronex.unico.rest.UnicoClientRest;
import br.com.ralronex.unico.rest.client.TipoLogradouroUnicoClient;
import br.com.ralronex.unico.rest.domain.TipoLogradouroUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TipoLogradouroUnicoClientRest implements TipoLogradouroUnicoClient {

	public static final String BASE_URI = "/tipologradouros";
	@Autowired
	private UnicoClientRest unicoClient;


	/**
	 * Allows the client to be set by hand, replacing any autowired instance.
	 */
	public void setUnicoClient(UnicoClientRest unicoClient) {
		this.unicoClient = unicoClient;
	}

	@Override
	public TipoLogradouroUnico salvarOuAtualizar(TipoLogradouroUnico obj) throws UnicoClientException {
		// A null id means a new record, sent with POST; an existing one is sent whole with PUT
		// under its id, unlike the PATCH used for people.
		if (obj.getId() == null) {
			return unicoClient.doPost(BASE_URI, obj, TipoLogradouroUnico.class);
		} else {
			return unicoClient.doPut(BASE_URI, obj, TipoLogradouroUnico.class, obj.getId());
		}
	}

	@Override
	public TipoLogradouroUnico get(Long pk) throws UnicoClientException {
		return unicoClient.doGet(BASE_URI, TipoLogradouroUnico.class, pk);
	}

}
