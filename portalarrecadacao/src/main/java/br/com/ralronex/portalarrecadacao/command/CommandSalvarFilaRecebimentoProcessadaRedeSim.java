/*
 * Transactional command contract that takes a FilaRecebimentoProcessadaRedeSimEntity through
 * setRegistroProcessado and returns an entity of that type from getRegistroProcessado.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;

public interface CommandSalvarFilaRecebimentoProcessadaRedeSim extends CommandTransactional {

    public void setRegistroProcessado(FilaRecebimentoProcessadaRedeSimEntity registroProcessado);

    public FilaRecebimentoProcessadaRedeSimEntity getRegistroProcessado();

}
