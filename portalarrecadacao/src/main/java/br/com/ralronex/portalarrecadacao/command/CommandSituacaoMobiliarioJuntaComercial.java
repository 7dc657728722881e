/*
 * Command contract that adds no members of its own to Command.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandSituacaoMobiliarioJuntaComercial extends Command {


}
