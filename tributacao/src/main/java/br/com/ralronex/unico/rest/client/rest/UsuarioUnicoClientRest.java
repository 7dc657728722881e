/*
 * Manages user records under /usuarios through the shared UnicoClientRest. New users are created
 * with POST, while existing ones are updated by PATCH, either with a list derived from the whole
 * user or with a list supplied by the caller. Both search methods build a quoted, URL-encoded
 * filter on one field and return only the first match, or null when nothing comes back.
 */
package br.com.ralronex.unico.rest.client.rest;

import br.com.ralronex.unico.rest.UnicoClientRest;
import br.com.ralronex.unico.rest.client.UsuarioUnicoClient;
import br.com.ralronex.unico.rest.domain.PageUsuarioUnico;
import br.com.ralronex.unico.rest.domain.UsuarioUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.unico.rest.function.UsuarioUnicoToListPatchFunction;
import br.com.ralronex.unico.rest.patch.Patch;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UsuarioUnicoClientRest implements UsuarioUnicoClient {

	public static final String BASE_URI = "/usuarios";
	@Autowired
	private UnicoClientRest unicoClient;

	public void setUnicoClient(UnicoClientRest unicoClient) {
		this.unicoClient = unicoClient;
	}

	@Override
	public UsuarioUnico get(Long idPessoa) throws UnicoClientException {
		return unicoClient.doGet(BASE_URI, UsuarioUnico.class, idPessoa);
	}
	
	@Override
	public UsuarioUnico searchByCodigoAise(String usuario) throws UnicoClientException {
		
		try {
			// Despite the method name, the filter is on the usuario field, compared as a quoted
			// string; for "joao" the text is usuario=="joao" before encoding.
			String valorParametro = URLEncoder.encode(String.format("usuario==\"%s\"", usuario), "UTF-8");
			PageUsuarioUnico page = unicoClient.doGet(BASE_URI, PageUsuarioUnico.class, "?search=" + valorParametro);
			if (page != null && page.getContent().size() > 0) {
				
				return page.getContent().get(0);
			} else {
				return null;
			}
		} catch (UnsupportedEncodingException e) {
			// The encoding exception is wrapped whole, unlike the person client, which throws a
			// fixed message.
			throw new UnicoClientException(e);
		}
	}
	

	@Override
	public UsuarioUnico salvarOuAtualizar(UsuarioUnico usuarioUnico) throws UnicoClientException {
		if (usuarioUnico.getId() == null) {
			return unicoClient.doPost(BASE_URI, usuarioUnico, UsuarioUnico.class);
		}
		
		// An existing user is not sent whole: the function derives the patch operations from the
		// object and they go in one PATCH to its id.
		List<Patch<?>> patches = new UsuarioUnicoToListPatchFunction().apply(usuarioUnico);
		return unicoClient.doPatch(BASE_URI, patches, UsuarioUnico.class, usuarioUnico.getId());
       
    }

	/**
	 * Not part of the client interface; the caller supplies the patch list, and the user object
	 * contributes only its id for the target path.
	 */
	public UsuarioUnico atualizarUsuario(UsuarioUnico usuarioUnico, List<Patch<?>> patches) throws UnicoClientException {
		
		return unicoClient.doPatch(BASE_URI, patches, UsuarioUnico.class, usuarioUnico.getId());
		
	}

	@Override
	public UsuarioUnico searchBycpf(String cpf) throws UnicoClientException {
		
		try {
			// Same lookup pattern as above, filtering on the cpf field as a quoted string and
			// keeping only the first entry of the page.
			String valorParametro = URLEncoder.encode(String.format("cpf==\"%s\"", cpf), "UTF-8");
			PageUsuarioUnico page = unicoClient.doGet(BASE_URI, PageUsuarioUnico.class, "?search=" + valorParametro);
			if (page != null && page.getContent().size() > 0) {
				
				return page.getContent().get(0);
			} else {
				return null;
			}
		} catch (UnsupportedEncodingException e) {
			throw new UnicoClientException(e);
		}
	}

	
}
