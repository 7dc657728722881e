/*
 * Reads documents from the /documentos resource through UnicoRestTemplate rather than
 * UnicoClientRest, unwrapping the response bodies. get returns the body for one id, while getAll
 * reads a wrapper object and returns its content list.
 */
package br.com.ralronex.unico.rest.client.rest;

import br.com.ralronex.unico.rest.UnicoRestTemplate;
import br.com.ralronex.unico.rest.client.DocumentoUnicoClient;
import br.com.ralronex.unico.rest.domain.DocumentoUnico;
import br.com.ralronex.unico.rest.domain.DocumentoUnicoContent;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.exceptions.CryptoException;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class DocumentoUnicoClientRest implements DocumentoUnicoClient {
	
	private final String BASE_URI = "/documentos";
	
	@Resource
	private UnicoRestTemplate unicoRestTemplate;

	@Override
	public DocumentoUnico get(Long id) throws UnicoClientException, CryptoException {
		ResponseEntity<DocumentoUnico> responseEntity = unicoRestTemplate.get(BASE_URI, DocumentoUnico.class, id);
		
		return responseEntity.getBody();
	}

	@Override
	public List<DocumentoUnico> getAll() throws UnicoClientException, CryptoException {
		ResponseEntity<DocumentoUnicoContent> responseEntity = unicoRestTemplate.get(BASE_URI, DocumentoUnicoContent.class);
		
		// The list endpoint answers with a DocumentoUnicoContent wrapper, so the documents are
		// taken from its content field rather than from the body directly.
		DocumentoUnicoContent documentoUnicoContent = responseEntity.getBody();
		
		return documentoUnicoContent.getContent();
	}
	
}
