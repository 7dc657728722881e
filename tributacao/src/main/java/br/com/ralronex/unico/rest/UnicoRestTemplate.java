/*
 * Sends authenticated GET requests to the Unico server through Spring's RestTemplate, adding the
 * current token as the Authorization header.
 */
package br.com.ralronex.unico.rest;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.unico.domain.ConfiguracaoUnico;
import br.com.ralronex.unico.rest.auth.UnicoAuthenticationService;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.exceptions.CryptoException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class UnicoRestTemplate extends EloLogger {

    @Autowired
    private UnicoAuthenticationService authenticationService;

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private ConfiguracaoUnico configuracaoUnico;

    /**
     * URI variables are expanded by RestTemplate into placeholders in url, unlike UnicoClientRest,
     * which appends them as path segments.
     */
    public ResponseEntity get(String url, Class responseType, Object... uriVariables) throws CryptoException, UnicoClientException {

        return restTemplate.exchange(getEndPoint(url), HttpMethod.GET, createHeaders(), responseType, uriVariables);
    }

    private HttpEntity createHeaders() throws CryptoException, UnicoClientException {
        HttpHeaders headers = new HttpHeaders();

        // The token is sent as the raw header value, with no scheme prefix added here; the
        // HttpEntity carries headers only, no body.
        headers.add(HttpHeaders.AUTHORIZATION, authenticationService.getAuthenticationInfo().getToken());
        return new HttpEntity<>(headers);
    }


    /**
     * For example, url "/contas" becomes the configured server URL followed by "/rest/contas".
     */
    private String getEndPoint(String url) {
        return configuracaoUnico.getUrl() + "/rest" + url;
    }
}
