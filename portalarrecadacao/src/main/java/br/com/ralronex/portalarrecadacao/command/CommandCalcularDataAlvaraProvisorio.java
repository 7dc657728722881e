/*
 * Command contract with no inputs that exposes one java.util.Date result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

import java.util.Date;

public interface CommandCalcularDataAlvaraProvisorio extends Command {

	Date getDataAlvaraProvisorio();
}
