/*
 * Takes an IndeferimentoRedeSimEntity and answers through a boxed Boolean getter; unboxing that
 * value directly throws if it is null.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;

public interface CommandExisteCodigoIndeferimento extends Command {
	
	public void setMotivoIndeferimento(IndeferimentoRedeSimEntity motivoIndeferimento);
	
	public Boolean getExisteCodigo();

}
