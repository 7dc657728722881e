/*
 * Declares a command that takes no inputs and exposes a single primitive boolean result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandExistsScriptsGeracaoLaudoAlvara extends Command  {
	
	public boolean existsScriptsGeracaoLaudoAlvara();

}
