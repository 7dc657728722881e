/*
 * Transactional command contract taking a DocumentoAiseEntity through setDocumento; callers read
 * it back through getDocumentoAiseEntity, not a matching getDocumento.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;

public interface CommandSalvarDocumentoAlvara extends CommandTransactional {

    public void setDocumento(DocumentoAiseEntity documento);

    public DocumentoAiseEntity getDocumentoAiseEntity();

}
