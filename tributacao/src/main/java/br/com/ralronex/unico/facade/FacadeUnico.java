/*
 * Exposes the two Unico operations by obtaining a command from an abstract factory method, running
 * it through the command container and then reading the command's result. Subclasses supply the
 * command instances.
 */
package br.com.ralronex.unico.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.unico.command.CommandBuscarDocumentosUnico;
import br.com.ralronex.unico.command.CommandVerificarIntegracaoTotalUnico;
import br.com.ralronex.unico.rest.domain.DocumentoUnico;

import java.util.List;

public abstract class FacadeUnico extends Facade {
    
    protected abstract CommandVerificarIntegracaoTotalUnico getCommandVerificarIntegracaoTotalUnico();
    
    protected abstract CommandBuscarDocumentosUnico getCommandBuscarDocumentosUnico();
    
    public boolean isIntegracaoTotal() throws BaseException {
        CommandVerificarIntegracaoTotalUnico command = getCommandVerificarIntegracaoTotalUnico();
        
        // The container must execute the command before its getter is read; otherwise the result
        // is still the command's unset default.
        getCommandContainer().executeCommand(command);
        
        return command.isIntegracaoTotal();
    }
    
    public List<DocumentoUnico> buscarDocumentosUnico() throws BaseException {
        CommandBuscarDocumentosUnico command = getCommandBuscarDocumentosUnico();

        getCommandContainer().executeCommand(command);
        
        return command.getDocumentos();
    }
}
