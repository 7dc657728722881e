/*
 * Command contract with a single setter for a SolicitacaoAlvaraDocumentoEntity and no getter, so
 * it exposes no result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;

public interface CommandNotificarValidacaoDocumento extends Command{

	
	public void setSolicitacaoAlvaraDocumentoEntity(SolicitacaoAlvaraDocumentoEntity solicitacaoAlvaraDocumentoEntity);
}
