/*
 * REST implementation of the bairro client, mapping each operation onto the /bairros resource
 * through a shared UnicoClientRest. salvarOuAtualizar chooses POST or PUT depending on whether the
 * id is set, get fetches by key, and the search builds an encoded filter expression and keeps only
 * the first entry of the returned page.
 */
package br.com.ralronex.unico.rest.client.rest;

import br.com.ralronex.unico.rest.UnicoClientRest;
import br.com.ralronex.unico.rest.client.BairroUnicoClient;
import br.com.ralronex.unico.rest.domain.BairroUnico;
import br.com.ralronex.unico.rest.domain.PageBairroUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BairroUnicoClientRest implements BairroUnicoClient {

    public static final String BASE_URI = "/bairros";
    
    @Autowired
    private UnicoClientRest unicoClient;
    
    /**
     * Replaces the injected client; every method reads this field on each call, so the new client
     * takes effect at once.
     */
    public void setUnicoClient(UnicoClientRest rest) {
        this.unicoClient = rest;
    }
    
    @Override
    public BairroUnico salvarOuAtualizar(BairroUnico obj ) throws UnicoClientException {
        // A null id marks a new bairro, which POST creates; otherwise PUT updates the existing
        // record at that id.
        if (obj.getId()==null) {
            return unicoClient.doPost(BASE_URI, obj, BairroUnico.class);
        }
        return unicoClient.doPut(BASE_URI, obj, BairroUnico.class, obj.getId());
    }

    @Override
    public BairroUnico get(Long pk) throws UnicoClientException {
        return unicoClient.doGet(BASE_URI, BairroUnico.class, pk);
    }

    @Override
    public BairroUnico pesquisaPorIdCidadeEDescricao(Long id, String descricao) 
            throws UnicoClientException {
        try {
            // Builds a filter such as cidade.id==10;descricao="Centro", joining both conditions
            // with a semicolon, then URL-encodes it as the value of the search parameter.
            StringBuilder param = new StringBuilder()
                    .append(String.format("cidade.id==%d", id))
                    .append(";")
                    .append(String.format("descricao==\"%s\"", descricao));
            String valorParametro = URLEncoder.encode(param.toString(), "UTF-8");
            PageBairroUnico pageBairro = unicoClient
                    .doGet(BASE_URI, PageBairroUnico.class, "?search="+valorParametro);
            // A null page or an empty content list gives null; when several bairros match, only
            // the first one is returned.
            if (pageBairro != null && pageBairro.getContent().size() > 0) {
                return pageBairro.getContent().get(0);
            }
            return null;
        } catch (UnsupportedEncodingException e) {
            throw new UnicoClientException("Erro montar a pesquisa de bairro.");
        }
    }
}
