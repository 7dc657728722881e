/*
 * Decides whether printing a permit request requires documents. The caller sets the request and
 * the list of document types to check, calls execute, then reads exigeDocumentoNaImpressao.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExigeDocumentoNaImpressao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;

import java.util.ArrayList;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandExigeDocumentoNaImpressao")
@Scope("prototype")
public class CommandExigeDocumentoNaImpressaoImpl implements CommandExigeDocumentoNaImpressao {
	
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	
	private SolicitacaoAlvaraEntity solicitacao;
	private ArrayList<String> tiposDeDocumentosASeremValidados;
	
	/**
	 * Holds false until execute runs, since it is a primitive boolean field.
	 */
	private boolean exigeDocumentoNaImpressao;

	public void execute() throws BaseException {
		// True when the service returns a non-empty collection for the request and types. Example:
		// a result with one entry gives true, and an empty result gives false.
		this.exigeDocumentoNaImpressao = !this.srvSolicitacaoAlvara.verificarDocumentosASeremValidados(
				this.solicitacao, this.tiposDeDocumentosASeremValidados).isEmpty();
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public void setTiposDocumentos(ArrayList<String> tiposDeDocumentosASeremValidados) {
		this.tiposDeDocumentosASeremValidados = tiposDeDocumentosASeremValidados;
	}

	@Override
	public boolean exigeDocumentoNaImpressao() {
		return this.exigeDocumentoNaImpressao;
	}
}
