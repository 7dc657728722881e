/*
 * Adds a document to a person by validating it first. It then stores the document either through
 * the Unico document service or in the local repository.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.tributacao.domain.aise.PessoaDocumentoEntity;
import br.com.ralronex.tributacao.repository.RepositoryPessoaDocumento;
import br.com.ralronex.tributacao.service.SrvPessoaDocumento;
import br.com.ralronex.tributacao.service.SrvPessoaDocumentoUnico;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.io.UnsupportedEncodingException;

import javax.annotation.Resource;

@EloService("srvPessoaDocumento")
public class SrvPessoaDocumentoImpl implements SrvPessoaDocumento {

	@Resource
	private SrvUnico srvUnico;

	@Resource
	private SrvPessoaDocumentoUnico srvPessoaDocumentoUnico;

	@Resource
	private RepositoryPessoaDocumento repositoryPessoaDocumento;

	@Override
	public void adicionar(PessoaDocumentoEntity documento) throws UnicoClientException, UnsupportedEncodingException, ValidacaoException {
		// Validation runs before the branch on both paths, and a ValidacaoException thrown here
		// stops any save.
		documento.validar(srvUnico.isIntegradoTotal());
		// Both integration flags must be true for the remote path. Any other combination saves
		// locally with saveOrUpdate.
		if (srvUnico.isIntegrado() && srvUnico.isIntegradoTotal()) {
			srvPessoaDocumentoUnico.adicionar(documento);
		} else {
			repositoryPessoaDocumento.saveOrUpdate(documento);
		}
	}

}
