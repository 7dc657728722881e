/*
 * Marker contract that declares no inputs or result of its own beyond Command.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandProcessarFilaEnvioEmailSolicitacao extends Command {

}
