/*
 * Stores a file's bytes for a permit request together with its document metadata by handing all
 * three inputs to the file service in one call. All three setters should run before execute, since
 * an unset field reaches the service as null.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarDocumentoEloArquivo;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvArquivoDocumentoAlvara;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarDocumentoEloArquivo")
@Scope("prototype")
public class CommandSalvarDocumentoEloArquivoImpl implements CommandSalvarDocumentoEloArquivo {

	/**
	 * Raw file content held by reference. The setter does not copy the array, so changes the
	 * caller makes before execute show up in what is sent.
	 */
	private byte[] documento;
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	private DocumentoAiseEntity documentoAise;
	
	@Resource
	private SrvArquivoDocumentoAlvara srvArquivoDocumentoAlvara;

	public void execute() throws BaseException {
		srvArquivoDocumentoAlvara.salvarArquivoAlvara(documento, solicitacaoAlvara, documentoAise);	
	}

	@Override
	public void setDocumento(byte[] documento) {
		this.documento = documento;
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	@Override
	public void setDocumentoAise(DocumentoAiseEntity documentoAise) {
		this.documentoAise = documentoAise;
	}
}
