/*
 * Wraps the remote person resource under /pessoas, delegating every HTTP call to the shared
 * UnicoClientRest and returning the person the server sends back. Creation uses POST; changes to
 * an existing person, or to one of its contacts, addresses, documents or partners, are sent as
 * PATCH lists built by the matching function classes and addressed by the person's id. Lookups by
 * code build a URL-encoded search expression and keep only the first match. Two PUT calls act on
 * sub-paths of one person.
 */
package br.com.ralronex.unico.rest.client.rest;

import br.com.caelum.stella.validation.CNPJValidator;
import br.com.caelum.stella.validation.CPFValidator;
import br.com.ralronex.unico.rest.UnicoClientRest;
import br.com.ralronex.unico.rest.client.PessoaUnicoClient;
import br.com.ralronex.unico.rest.domain.PagePessoaUnico;
import br.com.ralronex.unico.rest.domain.PessoaContatoUnico;
import br.com.ralronex.unico.rest.domain.PessoaDocumentoUnico;
import br.com.ralronex.unico.rest.domain.PessoaEnderecoUnico;
import br.com.ralronex.unico.rest.domain.PessoaSocioUnico;
import br.com.ralronex.unico.rest.domain.PessoaUnico;
import br.com.ralronex.unico.rest.domain.TipoPessoaUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.unico.rest.function.PessoaContatoUnicoToListPatchAddFunction;
import br.com.ralronex.unico.rest.function.PessoaContatoUnicoToListPatchReplaceFunction;
import br.com.ralronex.unico.rest.function.PessoaDocumentoUnicoToListPatchAddFunction;
import br.com.ralronex.unico.rest.function.PessoaEnderecoUnicoToListPatchAddFunction;
import br.com.ralronex.unico.rest.function.PessoaEnderecoUnicoToListPatchRemoveFunction;
import br.com.ralronex.unico.rest.function.PessoaEnderecoUnicoToListPatchReplaceFunction;
import br.com.ralronex.unico.rest.function.PessoaSocioUnicoToListPatchAddFunction;
import br.com.ralronex.unico.rest.function.PessoaUnicoToListPatchFunction;
import br.com.ralronex.unico.rest.http.UnicoHttpHeader;
import br.com.ralronex.unico.rest.patch.Patch;
import br.com.ralronex.util.sql.Modulo;

import com.google.common.collect.Lists;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

import org.apache.http.message.BasicHeader;
import org.joda.time.LocalDate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PessoaUnicoClientRest implements PessoaUnicoClient {

	/**
	 * Root path for every call here; refresh and ativaContribuinte append the id and an action
	 * segment to it, while the other calls pass the id or query to unicoClient separately.
	 */
	public static final String BASE_URI = "/pessoas";
	@Autowired
	private UnicoClientRest unicoClient;

	/**
	 * Lets the client be set without Spring field injection, for example when the object is built
	 * by hand; it replaces any autowired instance.
	 */
	public void setUnicoClient(UnicoClientRest unicoClient) {
		this.unicoClient = unicoClient;
	}

	@Override
	public PessoaUnico get(Long idPessoa) throws UnicoClientException {
		return unicoClient.doGet(BASE_URI, PessoaUnico.class, idPessoa);
	}

	@Override
	public PessoaUnico salvarOuAtualizar(PessoaUnico obj) throws UnicoClientException {
		// A missing id means the person is not known remotely yet, so it is created with POST;
		// otherwise only the patch operations derived from the object are sent.
		if (Objects.isNull(obj.getId())) {
			return unicoClient.doPost(BASE_URI, obj, PessoaUnico.class);
		} else {
			return salvarOuAtualizarPessoaPatch(obj);
		}
	}

	@Override
	public PessoaUnico searchByCodigoAise(Long codigoAise) throws UnicoClientException {
		try {
			// The whole filter expression is URL-encoded as one query value; for codigoAise 42 it
			// reads aisePessoa.pessoa=="42" before encoding, and a null code is formatted as the
			// text null.
			String valorParametro = URLEncoder.encode(String.format("aisePessoa.pessoa==\"%d\"", codigoAise), "UTF-8");
			PagePessoaUnico pagePessoa = unicoClient.doGet(BASE_URI, PagePessoaUnico.class, "?search=" + valorParametro);
			// Only the first entry of the returned page is used; a null page or empty content
			// gives null rather than an exception.
			if (pagePessoa != null && pagePessoa.getContent().size() > 0) {
				return pagePessoa.getContent().get(0);
			} else {
				return null;
			}
		} catch (UnsupportedEncodingException e) {
			throw new UnicoClientException("Erro montar a pesquisa de pessoa.");
		}
	}

	@Override
	public PessoaUnico newPessoaFromCnpj(String cnpj) throws UnicoClientException {
		PessoaUnico pessoa = new PessoaUnico();
		pessoa.setCnpjCpf(cnpj);
		pessoa.setInativo(false);
		pessoa.setDataInclusao(new LocalDate());
		pessoa.setContribuinte(Boolean.TRUE);
		// The document is tried as a CPF first: a valid CPF makes the person FISICA, otherwise a
		// valid CNPJ makes it JURIDICA, and if neither validator accepts it the type is left
		// unset.
		CPFValidator cpfValidator = new CPFValidator(false);
		if(cpfValidator.invalidMessagesFor(cnpj).size() == 0) {
			pessoa.setTipoPessoa(TipoPessoaUnico.FISICA);
		} else {
			CNPJValidator cnpjValidator = new CNPJValidator(false);
			if(cnpjValidator.invalidMessagesFor(cnpj).size() == 0) {
				pessoa.setTipoPessoa(TipoPessoaUnico.JURIDICA);
			}
		}
		// A fixed placeholder name is set, then the object goes through salvarOuAtualizar, whose
		// choice between POST and PATCH depends on whether the new object carries an id.
		pessoa.setNome("Não informado");
		return this.salvarOuAtualizar(pessoa);
	}
	
	private PessoaUnico salvarOuAtualizarPessoaPatch(PessoaUnico pessoaUnicoAtualizada) throws UnicoClientException {
		// The function turns the whole updated person into a list of patch operations, which are
		// sent in a single PATCH to that person's id.
		List<Patch<?>> patches = new PessoaUnicoToListPatchFunction().apply(pessoaUnicoAtualizada);
		return unicoClient.doPatch(BASE_URI, patches, PessoaUnico.class, pessoaUnicoAtualizada.getId());
	}

	@Override
	public PessoaUnico addContato(PessoaUnico pessoaUnico, PessoaContatoUnico pessoaContatoUnico)
			throws UnicoClientException {
		// Each contact and address method sends only the patch list built from that one item,
		// addressed by the owning person's id, and returns the person as the server answers.
		return unicoClient.doPatch(BASE_URI,
				new PessoaContatoUnicoToListPatchAddFunction().apply(pessoaContatoUnico),
				PessoaUnico.class, pessoaUnico.getId());
	}

	@Override
	public PessoaUnico updateContato(PessoaUnico pessoa, PessoaContatoUnico pessoaContatoUnico) throws UnicoClientException {
		return unicoClient.doPatch(BASE_URI, new PessoaContatoUnicoToListPatchReplaceFunction().apply(pessoaContatoUnico),
				PessoaUnico.class, pessoa.getId());
	}

	@Override
	public PessoaUnico addEndereco(PessoaUnico pessoaUnico, PessoaEnderecoUnico pessoaEnderecoUnico) throws UnicoClientException {
		return unicoClient.doPatch(BASE_URI,
				new PessoaEnderecoUnicoToListPatchAddFunction().apply(pessoaEnderecoUnico),
				PessoaUnico.class, pessoaUnico.getId());
	}

	@Override
	public PessoaUnico updateEndereco(PessoaUnico pessoaUnico, PessoaEnderecoUnico pessoaEnderecoUnico)
			throws UnicoClientException {
		return unicoClient.doPatch(BASE_URI,
				new PessoaEnderecoUnicoToListPatchReplaceFunction().apply(pessoaEnderecoUnico),
				PessoaUnico.class, pessoaUnico.getId());
	}

	@Override
	public PessoaUnico refresh(Long idUnico) throws UnicoClientException {
		if(Objects.isNull(idUnico)) {
			throw new UnicoClientException("ID Único não definido para a pessoa.");
		}
		// The null check runs before the path is built, so a missing id fails locally instead of
		// producing a path containing null.
		return unicoClient.doPut(BASE_URI + "/" + idUnico + "/refresh", PessoaUnico.class);
	}

	@Override
	public PessoaUnico ativaContribuinte(Long idUnico) throws UnicoClientException {
		return unicoClient.doPut(BASE_URI + "/" + idUnico + "/contribuinte", PessoaUnico.class);
	}

	@Override
	public PessoaUnico removeEnderecos(PessoaUnico pessoaUnicoAtualizada) throws UnicoClientException {
		// The remove operations are built from the person itself, not from a single address.
		return this.unicoClient.doPatch(BASE_URI, new PessoaEnderecoUnicoToListPatchRemoveFunction().apply(pessoaUnicoAtualizada),PessoaUnico.class, pessoaUnicoAtualizada.getId());
	}

	@Override
	public PessoaUnico addDocumento(PessoaUnico pessoaUnicoAtualizada, PessoaDocumentoUnico pessoaDocumentoUnico) throws UnicoClientException {
		// Only document additions send this extra header, carrying the RECURSOSHUMANOS module code
		// under the MODULO header name, through the doPatch overload that accepts extra headers.
		List<BasicHeader> otherHeaders = Lists.newArrayList();
		otherHeaders.add(new BasicHeader(UnicoHttpHeader.MODULO.getHeader(), Modulo.RECURSOSHUMANOS.getCodigo()));
		return unicoClient.doPatch(BASE_URI,new PessoaDocumentoUnicoToListPatchAddFunction().apply(pessoaDocumentoUnico), PessoaUnico.class, otherHeaders, pessoaUnicoAtualizada.getId());
	}

	@Override
	public PessoaUnico addSocio(PessoaUnico pessoaUnicoAtualizada, PessoaSocioUnico pessoaSocioUnico) throws UnicoClientException {
		return unicoClient.doPatch(BASE_URI,new PessoaSocioUnicoToListPatchAddFunction().apply(pessoaSocioUnico), PessoaUnico.class, pessoaUnicoAtualizada.getId());
	}

}
