/*
 * REST implementation of the logradouro client over the /logradouros resource, sending every call
 * through a shared UnicoClientRest. salvarOuAtualizar picks POST or PUT from the id, get fetches
 * by key, and pesquisaPorIdCidadeEDescricao sends an encoded filter on city id and description and
 * returns the first entry of the page it gets back.
 */
package br.com.ralronex.unico.rest.client.rest;

import br.com.ralronex.unico.rest.UnicoClientRest;
import br.com.ralronex.unico.rest.client.LogradouroUnicoClient;
import br.com.ralronex.unico.rest.domain.LogradouroUnico;
import br.com.ralronex.unico.rest.domain.PageLogradouroUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LogradouroUnicoClientRest implements LogradouroUnicoClient {

    public static final String BASE_URI = "/logradouros";
    
    @Autowired
    private UnicoClientRest unicoClient;
    
    /**
     * Replaces the injected client; all three methods read this field on each call.
     */
    public void setUnicoClient(UnicoClientRest rest) {
        this.unicoClient = rest;
    }
    
    @Override
    public LogradouroUnico salvarOuAtualizar(LogradouroUnico obj) 
            throws UnicoClientException {
        // A null id means a new logradouro created by POST; otherwise PUT updates the record at
        // that id.
        if (obj.getId()==null) {
            return unicoClient.doPost(BASE_URI, obj, LogradouroUnico.class);
        }
        return unicoClient.doPut(BASE_URI, obj, LogradouroUnico.class, obj.getId());
    }

    @Override
    public LogradouroUnico get(Long pk) 
            throws UnicoClientException {
        return unicoClient.doGet(BASE_URI, LogradouroUnico.class, pk);
    }

    @Override
    public LogradouroUnico pesquisaPorIdCidadeEDescricao(Long id, String descricao) 
            throws UnicoClientException {
        try {
            // Builds a filter such as cidade.id==10;descricao="Rua A", with the semicolon joining
            // the two conditions, which is then URL-encoded and passed as the search query.
            StringBuilder param = new StringBuilder()
                    .append(String.format("cidade.id==%d", id))
                    .append(";")
                    .append(String.format("descricao==\"%s\"", descricao));
            String valorParametro = URLEncoder.encode(param.toString(), "UTF-8");
            PageLogradouroUnico pageLogradouro = unicoClient
                    .doGet(BASE_URI, PageLogradouroUnico.class, "?search="+valorParametro);
            // A null page or an empty content list gives null; when several logradouros match,
            // only the first is returned.
            if (pageLogradouro != null && pageLogradouro.getContent().size() > 0) {
                return pageLogradouro.getContent().get(0);
            }
            return null;
        } catch (UnsupportedEncodingException e) {
            throw new UnicoClientException("Erro montar a pesquisa de logradouro.");
        }
    }
}
