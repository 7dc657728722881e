/*
 * Extends plain Command and declares no members of its own, so it acts as a marker type.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandExecuteScript extends Command  {

}
