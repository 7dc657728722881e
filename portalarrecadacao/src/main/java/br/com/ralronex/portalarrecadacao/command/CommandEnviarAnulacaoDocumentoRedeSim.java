/*
 * Transactional command contract that takes a SolicitacaoRedeSimEntity and a
 * ModeloDocumentoRedeSimEnum, the same enum CommandEnviaDocumentosRedeSim accepts, and exposes no
 * result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ModeloDocumentoRedeSimEnum;

public interface CommandEnviarAnulacaoDocumentoRedeSim extends CommandTransactional {
	
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim);
	
	public void setModeloDocumento(ModeloDocumentoRedeSimEnum modeloDocumento);

}
