/*
 * Command whose caller reads the fetched document list through getDocumentos once the command has
 * been executed.
 */
package br.com.ralronex.unico.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.unico.rest.domain.DocumentoUnico;

import java.util.List;

public interface CommandBuscarDocumentosUnico extends Command {
    public List<DocumentoUnico> getDocumentos();
}
