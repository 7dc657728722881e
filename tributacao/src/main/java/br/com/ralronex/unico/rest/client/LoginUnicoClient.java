package br.com.ralronex.unico.rest.client;

import br.com.ralronex.unico.rest.exception.UnicoClientException;

/**
 * Login client. Success yields the token string, and every failure is reported by throwing
 * UnicoClientException.
 */
public interface LoginUnicoClient {    
    
    /**
     * Autentica no servidor do Unico utilizando o usuário e senha infomados.
     * @param usuario Usuário de autenticação.
     * @param senha Senha de autenticação.
     * @return Uma instância do objeto {@link String} com o token de permissão. Caso a autenticação falhe
     * irá retornar uma exceção {@link UnicoClientException}
     * @throws UnicoClientException 
     */
    public String autenticar(String usuario, String senha) throws UnicoClientException;
}
