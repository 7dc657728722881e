/*
 * Command contract with no inputs that returns a java.util.Date.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

import java.util.Date;

public interface CommandMontarDataValidadeAlvaraAnual extends Command{
	
	public Date getDataValidadeAlvaraAnual();

}
