/*
 * REST implementation of the country client over the /paises resource, creating, updating and
 * fetching PaisUnico through the shared UnicoClientRest.
 */
package br.com.ralronex.unico.rest.client.rest;

import br.com.ralronex.unico.rest.UnicoClientRest;
import br.com.ralronex.unico.rest.client.PaisUnicoClient;
import br.com.ralronex.unico.rest.domain.PaisUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PaisUnicoClientRest implements PaisUnicoClient {
    public static final String BASE_URI = "/paises";
    
    @Autowired
    private UnicoClientRest unicoClient;
    
    public void setUnicoClient(UnicoClientRest rest) {
        this.unicoClient = rest;
    }
    
    @Override
    public PaisUnico salvarOuAtualizar(PaisUnico obj) throws UnicoClientException {
        // A null id marks a new country, which POST creates; with an id set, PUT updates the
        // existing record at that id.
        if (obj.getId()==null) {
            return unicoClient.doPost(BASE_URI, obj, PaisUnico.class);
        }
        return unicoClient.doPut(BASE_URI, obj, PaisUnico.class, obj.getId());
    }

    @Override
    public PaisUnico get(Long pk) throws UnicoClientException {
        return unicoClient.doGet(BASE_URI, PaisUnico.class, pk);
    }
}
