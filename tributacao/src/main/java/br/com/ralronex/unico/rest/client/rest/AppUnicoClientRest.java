package br.com.ralronex.unico.rest.client.rest;

import br.com.ralronex.unico.rest.UnicoClientRest;
import br.com.ralronex.unico.rest.client.AppUnicoClient;
import br.com.ralronex.unico.rest.domain.UserInfo;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AppUnicoClientRest implements AppUnicoClient {
    private static final String WAI_URI = "/app/whoami";
    
    @Autowired
    private UnicoClientRest unicoClientRest;

    @Override
    public UserInfo whoAmI(String token) throws UnicoClientException {
        // Issues a GET to WAI_URI through the shared UnicoClientRest and maps the body to
        // UserInfo.
        return unicoClientRest.doGet(WAI_URI, UserInfo.class);
    }
}
