/*
 * Lists the documents already submitted for an alvará request by querying
 * RepositorySolicitacaoAlvaraDocumento with the request given to setSolicitacao. The flow is
 * setSolicitacao, execute, getDocumentos, and execute replaces the documentos field with the
 * repository's result. Besides the interface methods the class exposes plain accessors for the
 * request, the list and the repository, so a caller can also set the repository directly instead
 * of relying on @Resource injection.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaDocumentosEnviadosSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDocumento;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregaDocumentosEnviados")
@Scope(value = "prototype")
public class CommandCarregaDocumentosEnviadosSolicitacaoImpl implements CommandCarregaDocumentosEnviadosSolicitacao {


	private SolicitacaoAlvaraEntity solicitacao;
	private List<SolicitacaoAlvaraDocumentoEntity> documentos;
	
	@Resource
	private RepositorySolicitacaoAlvaraDocumento repositorySolicitacaoAlvaraDocumento;


	@Override
	public void execute() throws BaseException {
		// Any list previously set through setDocumentos is discarded here, so setDocumentos only
		// affects what getDocumentos returns until execute runs.
		documentos = repositorySolicitacaoAlvaraDocumento.carregaDocumentosEnviados(solicitacao);
	}
	
	public SolicitacaoAlvaraEntity getSolicitacao() {
		return solicitacao;
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public List<SolicitacaoAlvaraDocumentoEntity> getDocumentos() {
		return documentos;
	}

	public void setDocumentos(List<SolicitacaoAlvaraDocumentoEntity> documentos) {
		this.documentos = documentos;
	}
	public void setRepositorySolicitacaoAlvaraDocumento(RepositorySolicitacaoAlvaraDocumento repositorySolicitacaoAlvaraDocumento) {
		this.repositorySolicitacaoAlvaraDocumento = repositorySolicitacaoAlvaraDocumento;
	}

}
