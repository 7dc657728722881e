/*
 * Command contract with no inputs that exposes a single EntidadeAiseEntity as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;

public interface CommandBuscarEntidadePrincipal extends Command {

	EntidadeAiseEntity getEntidadePrincipal();
}
