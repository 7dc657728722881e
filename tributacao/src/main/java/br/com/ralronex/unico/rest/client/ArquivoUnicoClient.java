/*
 * Contract for uploading a file's bytes under a given file name and getting back a Long result
 * from the service.
 */
package br.com.ralronex.unico.rest.client;

import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.io.UnsupportedEncodingException;

public interface ArquivoUnicoClient {
    public Long adicionar(byte[] arquivo, String fileName) throws UnicoClientException, UnsupportedEncodingException;
}
