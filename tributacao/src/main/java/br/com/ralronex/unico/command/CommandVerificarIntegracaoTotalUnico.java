/*
 * Command exposing a yes/no integration result, read after execution.
 */
package br.com.ralronex.unico.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandVerificarIntegracaoTotalUnico extends Command {
	
	public boolean isIntegracaoTotal();
	
}
