/*
 * Sends a person's document to the Unico service. An attached file is uploaded first, and the
 * returned file id is set on the entity. The document is then converted, the remote person is
 * fetched by the person's Unico id, and the document is added to that remote person.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.tributacao.domain.aise.EloArquivoEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaDocumentoEntity;
import br.com.ralronex.tributacao.service.SrvPessoaDocumentoUnico;
import br.com.ralronex.unico.rest.client.ArquivoUnicoClient;
import br.com.ralronex.unico.rest.client.PessoaUnicoClient;
import br.com.ralronex.unico.rest.domain.PessoaDocumentoUnico;
import br.com.ralronex.unico.rest.domain.PessoaUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.unico.rest.function.PessoaDocumentoAiseToPessoaDocumentoUnicoFunction;

import java.io.UnsupportedEncodingException;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each injection point its own instance. The class keeps no state beyond its
 * injected clients.
 */
@EloService("srvPessoaDocumentoUnico")
@Scope("prototype")
public class SrvPessoaDocumentoUnicoImpl implements SrvPessoaDocumentoUnico {

	@Resource
	private PessoaUnicoClient pessoaUnicoClient;

	@Resource
	private ArquivoUnicoClient arquivoUnicoClient;

	@Override
	public void adicionar(PessoaDocumentoEntity pessoaDocumento) throws UnicoClientException, UnsupportedEncodingException {
		if (pessoaDocumento.getEloArquivo() != null) {
			EloArquivoEntity eloArquivo = pessoaDocumento.getEloArquivo();
			// The upload must come before the conversion below so the converted document carries
			// the new file id. Only the binary content and the file name are sent.
			pessoaDocumento.getEloArquivo().setId(arquivoUnicoClient.adicionar(eloArquivo.getContent().getBinary(), eloArquivo.getNome()));
		}
		PessoaDocumentoUnico pessoaDocumentoUnico = new PessoaDocumentoAiseToPessoaDocumentoUnicoFunction().apply(pessoaDocumento);
		// The person must already have a Unico id. The document is attached to the remote person
		// as the service returns it, not to the local entity.
		PessoaUnico pessoaUnico = pessoaUnicoClient.get(pessoaDocumento.getId().getPessoa().getIdUnico());
		pessoaUnicoClient.addDocumento(pessoaUnico, pessoaDocumentoUnico);
	}
	
}
