/*
 * Resolves which user an auth token belongs to by sending the token to the whoami endpoint through
 * the shared REST client and mapping the JSON reply to a UserInfo.
 */
package br.com.ralronex.unico.rest.client.rest;

import br.com.ralronex.unico.rest.UnicoClientRest;
import br.com.ralronex.unico.rest.client.AppUnicoClient;
import br.com.ralronex.unico.rest.domain.UserInfo;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.unico.rest.http.UnicoResponseHandler;

import java.io.IOException;

import org.apache.http.entity.ContentType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AppUnicoClientRest implements AppUnicoClient {
    /**
     * Path of the whoami endpoint, also quoted in the error message when the GET fails.
     */
    private static final String WAI_URI = "/app/whoami";
    
    @Autowired
    private UnicoClientRest unicoClientRest;

    @Override
    public UserInfo whoAmI(String token) throws UnicoClientException {
        // Issues a GET to WAI_URI with the given token, not the shared client's own (so without
        // the token interceptor), and maps the body to UserInfo.
        try {
            // The token is sent as given, with no check here; how a rejected token is reported
            // depends on UnicoResponseHandler.
            return unicoClientRest
                    .getExecutor(false, ContentType.APPLICATION_JSON.toString())
                    .execute(unicoClientRest.createCustomGet(WAI_URI).addHeader(LoginUnicoClientRest.X_AUTH_TOKEN, token))
                    .handleResponse(new UnicoResponseHandler<>(UserInfo.class));
        } catch (IOException e) {
            // Only IOException is wrapped; the message names the URI and the original exception is
            // kept as its cause.
            throw new UnicoClientException(String.format("Problema ao executar GET na URI [%s]", WAI_URI), e);
        }
    }
}
