/*
 * Command contract with no inputs, returning a list of TipoAtividadeEnum constants.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;

import java.util.List;

public interface CommandBuscarTiposAtividadeConfiguracaoAtividade extends Command {

	List<TipoAtividadeEnum> getTiposAtividade();
}
