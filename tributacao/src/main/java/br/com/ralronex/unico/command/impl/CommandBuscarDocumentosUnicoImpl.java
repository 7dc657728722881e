/*
 * Fetches every document through the injected DocumentoUnicoClient when executed and keeps the
 * list for the caller to read afterwards. Prototype scope gives each lookup its own instance, so
 * the stored list belongs to one caller.
 */
package br.com.ralronex.unico.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.unico.command.CommandBuscarDocumentosUnico;
import br.com.ralronex.unico.rest.client.DocumentoUnicoClient;
import br.com.ralronex.unico.rest.domain.DocumentoUnico;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandBuscarDocumentosUnico")
public class CommandBuscarDocumentosUnicoImpl implements CommandBuscarDocumentosUnico {

    @Resource
    private DocumentoUnicoClient documentoUnicoClient;

    /**
     * Null until execute runs; later executions on the same instance replace the list.
     */
    private List<DocumentoUnico> documentos;

    @Override
    public List<DocumentoUnico> getDocumentos() {
        return documentos;
    }

    @Override
    public void execute() throws BaseException {
        documentos = documentoUnicoClient.getAll();
    }
}
