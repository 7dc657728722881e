/*
 * Command contract that takes a LaudoAlvaraEntity and returns a primitive boolean through
 * getRender.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;

public interface CommandGetRenderLaudoBotaoAlteracao extends Command{
	public void setLaudo(LaudoAlvaraEntity laudo);
	public boolean getRender();

}
