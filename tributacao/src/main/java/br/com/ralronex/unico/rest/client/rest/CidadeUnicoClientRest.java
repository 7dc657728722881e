/*
 * REST implementation of the cidade client over the /cidades resource, handing all HTTP work to
 * the shared UnicoClientRest.
 */
package br.com.ralronex.unico.rest.client.rest;

import br.com.ralronex.unico.rest.UnicoClientRest;
import br.com.ralronex.unico.rest.client.CidadeUnicoClient;
import br.com.ralronex.unico.rest.domain.CidadeUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CidadeUnicoClientRest implements CidadeUnicoClient {

    public static final String BASE_URI = "/cidades";
    
    @Autowired
    private UnicoClientRest unicoClient;
    
    /**
     * Swaps the client that both methods use.
     */
    public void setUnicoClient(UnicoClientRest rest) {
        this.unicoClient = rest;
    }
    
    @Override
    public CidadeUnico salvarOuAtualizar(CidadeUnico obj) throws UnicoClientException {
        // A null id means the city is new and is created by POST; with an id set, PUT updates the
        // existing record at that id.
        if (obj.getId()==null) {
            return unicoClient.doPost(BASE_URI, obj, CidadeUnico.class);
        }
        return unicoClient.doPut(BASE_URI, obj, CidadeUnico.class, obj.getId());
    }

    @Override
    public CidadeUnico get(Long pk) throws UnicoClientException {
        return unicoClient.doGet(BASE_URI, CidadeUnico.class, pk);
    }
}
