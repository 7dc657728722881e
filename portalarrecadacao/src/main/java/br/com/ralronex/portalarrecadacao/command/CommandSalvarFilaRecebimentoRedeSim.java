/*
 * Transactional command contract that receives a FilaRecebimentoRedeSimEntity through setRegistro
 * and exposes a FilaRecebimentoRedeSimEntity through getRegistro.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;

public interface CommandSalvarFilaRecebimentoRedeSim extends CommandTransactional {

    public void setRegistro(FilaRecebimentoRedeSimEntity registro);

    public FilaRecebimentoRedeSimEntity getRegistro();

}
