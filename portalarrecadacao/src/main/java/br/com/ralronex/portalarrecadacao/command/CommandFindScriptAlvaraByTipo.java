/*
 * Declares a command keyed by a TipoScriptAlvaraEnum value that returns a single
 * ScriptAlvaraEntity rather than a collection.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ScriptAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoScriptAlvaraEnum;

public interface CommandFindScriptAlvaraByTipo extends Command {
	
	public void setTipo(TipoScriptAlvaraEnum tipo);

	public ScriptAlvaraEntity getScriptAlvara();

}
