/*
 * Transactional command contract that takes one FilaRecebimentoRedeSimEntity queue record and
 * exposes a FilaRecebimentoProcessadaRedeSimEntity, a separate type, as its processed result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;

public interface CommandProcessarRegistroFilaRecebimentoRedeSim extends CommandTransactional{
    
    public void setRegistro(FilaRecebimentoRedeSimEntity registro);
    public FilaRecebimentoProcessadaRedeSimEntity getRegistroProcessado();
    
}
