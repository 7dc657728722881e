/*
 * Accesses state records under /ufs through the shared UnicoClientRest: saving by POST or PUT
 * depending on the id, reading by id, and looking up by abbreviation and country through a search
 * query.
 */
package br.com.ralronex.unico.rest.client.rest;

import br.com.ralronex.unico.rest.UnicoClientRest;
import br.com.ralronex.unico.rest.client.UfUnicoClient;
import br.com.ralronex.unico.rest.domain.PageUFUnico;
import br.com.ralronex.unico.rest.domain.UFUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UfUnicoClientRest implements UfUnicoClient{

	public static final String BASE_URI = "/ufs"; 
	
	@Autowired
	private UnicoClientRest unicoClient;
	
	public void setUnicoClient(UnicoClientRest unicoClient){
		this.unicoClient = unicoClient;
	}
	
	@Override
	public UFUnico salvarOuAtualizar(UFUnico obj) throws UnicoClientException {
		// A null id selects POST for creation; otherwise the full object is sent with PUT under
		// its id.
		if(obj.getId() == null){
			return unicoClient.doPost(BASE_URI, obj, UFUnico.class);
		}else{
			return unicoClient.doPut(BASE_URI, obj,UFUnico.class, obj.getId());
		}
	}

	@Override
	public UFUnico get(Long pk) throws UnicoClientException {
		return unicoClient.doGet(BASE_URI,UFUnico.class,pk);
	}

	@Override
	public UFUnico pesquisaPorUFEDescricaoEPais(String unidadefederacao, Long pais) throws UnicoClientException {
		try {
			// Two conditions are joined with ";" and encoded together; for "SP" and country 1 the
			// text is sigla==SP;pais.id=="1", with the abbreviation unquoted and the id quoted,
			// before URLEncoder turns ;, = and " into percent escapes.
			String valorParametro = URLEncoder.encode(String.format("sigla==%s", unidadefederacao) + ";" +
					String.format("pais.id==\"%d\"", pais), "UTF-8");
			PageUFUnico pageUF = unicoClient.doGet(BASE_URI, PageUFUnico.class, "?search=" + valorParametro);
			// Only the first match is returned; a null page or empty content yields null.
			if (pageUF != null && pageUF.getContent().size() > 0) {
				return pageUF.getContent().get(0);
			} else {
				return null;
			}
		} catch (UnsupportedEncodingException e) {
			throw new UnicoClientException("Erro montar a pesquisa de uf.");
		}
	}
}
