/*
 * Loads the Sefaz documents tied to an alvará request through RepositorySefazDocumento. A caller
 * sets the request, runs execute and reads getDocumentos; the result stays in a field of this
 * prototype-scoped instance, so each container lookup starts with no request and no documents.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaDocumentosSefaz;
import br.com.ralronex.portalarrecadacao.domain.SefazDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySefazDocumento;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregaDocumentosSefaz")
@Scope(value = "prototype")
public class CommandCarregaDocumentosSefazImpl implements CommandCarregaDocumentosSefaz {

	private SolicitacaoAlvaraEntity solicitacao;
	private List<SefazDocumentoEntity> documentos;
	
	@Resource
	private RepositorySefazDocumento repositorySefazDocumento;

	@Override
	public void execute() throws BaseException {
		// Overwrites documentos, so a list supplied earlier through setDocumentos does not survive
		// a call to execute.
		documentos = repositorySefazDocumento.carregaDocumentos(solicitacao);
	}
	
	public SolicitacaoAlvaraEntity getSolicitacao() {
		return solicitacao;
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public List<SefazDocumentoEntity> getDocumentos() {
		return documentos;
	}

	public void setDocumentos(List<SefazDocumentoEntity> documentos) {
		this.documentos = documentos;
	}

}
