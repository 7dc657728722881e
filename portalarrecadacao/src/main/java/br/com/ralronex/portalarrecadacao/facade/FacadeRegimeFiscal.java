/*
 * Lists all regimes fiscais, loads one by id, and saves a regime-fiscal period, each by running a
 * command through the inherited command container. Each method takes its command from an abstract
 * getter, sets the input and executes it. Where a value is returned, it is read from the command
 * afterwards.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarRegimeFiscalPorId;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTodosRegimesFiscais;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarRegimeFiscalPeriodo;
import br.com.ralronex.portalarrecadacao.domain.RegimeFiscalEntity;
import br.com.ralronex.tributacao.domain.aise.RegimeFiscalPeriodoRealAiseEntity;

import java.util.List;

public abstract class FacadeRegimeFiscal extends Facade {

    private static final long serialVersionUID = 1924646090130243038L;
    
    protected abstract CommandCarregarTodosRegimesFiscais getCommandCarregarTodosRegimesFiscais();

    protected abstract CommandSalvarRegimeFiscalPeriodo getCommandSalvarRegimeFiscalPeriodo();

    protected abstract CommandCarregarRegimeFiscalPorId getCommandCarregarRegimeFiscalPorId();

    public List<RegimeFiscalEntity> carregarTodosRegimesFiscais()
        throws BaseException {
        CommandCarregarTodosRegimesFiscais command = this.getCommandCarregarTodosRegimesFiscais();

        this.getCommandContainer().executeCommand(command);

        return command.carregarRegimesFiscais();
    }

    /**
     * Saves a RegimeFiscalPeriodoRealAiseEntity from the tributação domain rather than a
     * RegimeFiscalEntity, and returns nothing, so the caller learns of a failure only through
     * BaseException.
     */
    public void salvarRegimeFiscalPeriodo(RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodo)
        throws BaseException {

        CommandSalvarRegimeFiscalPeriodo command = this.getCommandSalvarRegimeFiscalPeriodo();
        command.setRegimeFiscalPeriodo(regimeFiscalPeriodo);
        
        getCommandContainer().executeCommand(command);
    }

    /**
     * The id is forwarded without a null check; whether an unknown id yields null or an exception
     * depends on the command.
     */
    public RegimeFiscalEntity carregarRegimeFiscalPorId(Long id)
        throws BaseException {        

        CommandCarregarRegimeFiscalPorId command = this.getCommandCarregarRegimeFiscalPorId();
        command.setId(id);
        getCommandContainer().executeCommand(command);
        
        return command.carregarRegimeFiscalPorId();
    }

}
