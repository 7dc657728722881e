/*
 * Command contract taking a Long id via setId and exposing one TipoDocumentoEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;

public interface CommandCarregarTipoDocumentoPorId extends Command {

    void setId(Long id);

    TipoDocumentoEntity getTipoDocumento();

}
