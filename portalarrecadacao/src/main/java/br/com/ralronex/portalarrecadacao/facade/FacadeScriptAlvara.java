/*
 * Looks up a single ScriptAlvaraEntity by script type. findByTipo obtains its command from a
 * subclass, sets the type, executes it through the command container and returns the script the
 * command then holds.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandFindScriptAlvaraByTipo;
import br.com.ralronex.portalarrecadacao.domain.ScriptAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoScriptAlvaraEnum;

public abstract class FacadeScriptAlvara extends Facade {

    protected abstract CommandFindScriptAlvaraByTipo getCommandFindScriptAlvaraByTipo();

    public ScriptAlvaraEntity findByTipo(TipoScriptAlvaraEnum tipo) throws BaseException {
        CommandFindScriptAlvaraByTipo command = this.getCommandFindScriptAlvaraByTipo();
        command.setTipo(tipo);
        this.getCommandContainer().executeCommand(command);
        return command.getScriptAlvara();
    }
}
