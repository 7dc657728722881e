/*
 * Extends CommandTransactional with a single setter, so a ProibicaoAtividadeEntity is the only
 * input this contract exposes.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;

public interface CommandExcluirProibicaoAtividade extends CommandTransactional {

	public void setProibicaoAtividade(ProibicaoAtividadeEntity proibicaoAtividade);

}
