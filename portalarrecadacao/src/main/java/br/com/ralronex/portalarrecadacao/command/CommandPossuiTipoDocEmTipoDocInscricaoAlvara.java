/*
 * Command contract that takes a String inscription type and a TipoDocumentoEntity and answers with
 * a primitive boolean whether that document type belongs to that inscription type.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;

public interface CommandPossuiTipoDocEmTipoDocInscricaoAlvara extends Command {

	public void setTipoInscricao(String tipoInscricao);

	public void setTipoDocumento(TipoDocumentoEntity tipoDocumento);

	public boolean isPossui();

}
