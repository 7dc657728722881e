/*
 * Takes a protocol string and a Long document type and answers with a primitive boolean; the boxed
 * Long input can be null.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandExistsSolicitacaoDocumentoRedeSim extends Command  {
	
	public void setProtocoloRedeSim(String protocoloRedeSim);

	public void setTipoDocumentoRedeSim(Long tipoDocumento);

	boolean existsSolicitacaoDocumentoRedeSim();

}
