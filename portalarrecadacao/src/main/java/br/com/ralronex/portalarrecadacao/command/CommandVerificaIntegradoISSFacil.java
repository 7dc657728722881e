/*
 * Command contract with no setters that exposes a Boolean named integradoLoginExterno.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandVerificaIntegradoISSFacil extends Command {
	public Boolean getIntegradoLoginExterno();
}
