/*
 * Command contract whose single input is an IndeferimentoRedeSimEntity, passed through
 * setMotivoIndeferimento.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;

public interface CommandSalvarMotivoIndeferimentoRedeSim extends Command {

    public void setMotivoIndeferimento(IndeferimentoRedeSimEntity motivoIndeferimento);

}
