/*
 * Command contract whose one input, an IndeferimentoRedeSimEntity, is set through
 * setMotivoIndeferimento; it declares no result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;

public interface CommandRemoverIndeferimento extends Command {

	public void setMotivoIndeferimento(IndeferimentoRedeSimEntity motivoIndeferimento);

}
