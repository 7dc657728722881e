/*
 * Logs in to the remote service and returns the session token taken from the X-Auth-Token response
 * header. The credentials go into a LoginUnicoDto posted to /login as a custom request built by
 * UnicoClientRest and run with the executor from getExecutor(false); the status code then decides
 * between returning the token and throwing UnicoClientException.
 */
package br.com.ralronex.unico.rest.client.rest;

import br.com.ralronex.unico.rest.UnicoClientRest;
import br.com.ralronex.unico.rest.client.LoginUnicoClient;
import br.com.ralronex.unico.rest.domain.dto.LoginUnicoDto;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.fluent.Request;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LoginUnicoClientRest implements LoginUnicoClient {

    public static final String X_AUTH_TOKEN = "X-Auth-Token";
    public static final String LOGIN_URI = "/login";
    @Autowired
    private UnicoClientRest unicoClientRest;

    public void setUnicoClientRest(UnicoClientRest unicoClientRest) {
        this.unicoClientRest = unicoClientRest;
    }
    
    @Override
    public String autenticar(String usuario, String senha) throws UnicoClientException {
        try {
            final LoginUnicoDto loginDto = new LoginUnicoDto(usuario, senha);
            final Request request = unicoClientRest.createCustomPost(LOGIN_URI, loginDto);
            final HttpResponse response = unicoClientRest
                    .getExecutor(false)
                    .execute(request)
                    .returnResponse();
            // Status 200 returns the header value, 401 means wrong credentials, and any other
            // status is reported as a generic authentication failure; both failure cases throw
            // UnicoClientException.
            switch (response.getStatusLine().getStatusCode()) {
                case HttpStatus.SC_OK:
                    return response
                        .getFirstHeader(X_AUTH_TOKEN)
                        .getValue();
                case HttpStatus.SC_UNAUTHORIZED:
                    throw new UnicoClientException(String.format("Acesso não permitido. Verifique usuário e senha."));
                default:
                    throw new UnicoClientException(String.format("Falha ao fazer autenticação no módulo ÚNICO"));
            }
        } catch (IOException ex) {
            // I/O failures while executing the request are wrapped in UnicoClientException with
            // the original cause kept.
            throw new UnicoClientException("Erro ao realizar autenticação no módulo único", ex);
        }
    }
}
