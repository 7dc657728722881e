/*
 * Annuls a RedeSim document for a request and records the change in the request's progress
 * history. Callers set the request and the document model, then call execute. execute first sends
 * the annulment through the response-documents service, then adds two history entries through the
 * permit service. Prototype scope keeps these inputs per instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandEnviarAnulacaoDocumentoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ModeloDocumentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.service.SrvRespostaDocumentosRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandEnviarAnulacaoDocumentoRedeSim")
@Scope("prototype")
public class CommandEnviarAnulacaoDocumentoRedeSimImpl implements CommandEnviarAnulacaoDocumentoRedeSim {

	@Resource
	private SrvRespostaDocumentosRedeSim srvRespostaDocumentosRedeSim;

	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
	
	private SolicitacaoRedeSimEntity solicitacaoRedeSim;

	private ModeloDocumentoRedeSimEnum modeloDocumento;

	public void execute() throws BaseException {
		// Runs first, so if it throws, execute stops and no history entry is written.
		srvRespostaDocumentosRedeSim.enviarAnulacaoDocumento(solicitacaoRedeSim, modeloDocumento);
		
		// The ANULADO entry names the annulled document, so modeloDocumento must be set before
		// execute or reading its description fails.
		srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, 
				SituacaoConsultaPreviaRedeSimEnum.ANULADO, Optional.of("Documento: " + modeloDocumento.getDescricao()), null);
		
		// Added second, with no note and no last argument, so ANALISE follows ANULADO in the
		// history.
		srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, 
				SituacaoConsultaPreviaRedeSimEnum.ANALISE, Optional.empty(), null);
	}

	@Override
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
		this.solicitacaoRedeSim = solicitacaoRedeSim;
	}

	@Override
	public void setModeloDocumento(ModeloDocumentoRedeSimEnum modeloDocumento) {
		this.modeloDocumento = modeloDocumento;
	}
}
