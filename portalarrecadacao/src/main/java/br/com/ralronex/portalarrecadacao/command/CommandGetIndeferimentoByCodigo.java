/*
 * Command contract that takes a Long through setCodigo and returns one IndeferimentoRedeSimEntity
 * from getIndeferimento.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;

public interface CommandGetIndeferimentoByCodigo extends Command {

	public void setCodigo(Long codigo);
	public IndeferimentoRedeSimEntity getIndeferimento();

}
