/*
 * Transactional command contract with one input, a ProibicaoAtividadeEntity set through
 * setProibicaoAtividade, and no getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;

public interface CommandSalvarProibicaoAtividade extends CommandTransactional {

    public void setProibicaoAtividade(ProibicaoAtividadeEntity proibicaoAtividade);

}
