/*
 * Declares a transactional command that takes a Long document type and a SolicitacaoRedeSimEntity
 * and returns a String from getUrlObservacao; the Long input can be null.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandGenerateDocumentoObservacao extends CommandTransactional {
	
	public void setTipoDocumento(Long tipoDocumento);
	
	public void setSolicitacaoRedeSimEntity(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity);
	
	public String getUrlObservacao();

}
