/*
 * Command contract that takes a Long request id rather than an entity and answers whether a
 * blocking restriction exists.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandPossuiRestricaoResponsavelTecnicoBloqueante extends Command {

	public void setSolicitacao(Long idSolicitacao);

	public boolean possuiRestricao();

}
