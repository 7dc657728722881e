/*
 * Read-only contract for DocumentoUnico: fetch one document by its Long id or fetch the whole
 * list; both calls can fail with client or crypto errors.
 */
package br.com.ralronex.unico.rest.client;

import br.com.ralronex.unico.rest.domain.DocumentoUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.exceptions.CryptoException;

import java.util.List;

public interface DocumentoUnicoClient {
	
	DocumentoUnico get(Long id) throws UnicoClientException, CryptoException;
	
	List<DocumentoUnico> getAll() throws UnicoClientException, CryptoException;
}
