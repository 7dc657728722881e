/*
 * Declares a command with no inputs whose only member returns a String from
 * getCodigoAutenticidade.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandGeraCodigoAutenticidade extends Command {
	
	public String getCodigoAutenticidade();

}
