/*
 * Takes a Long identifier through setIdLaudo and exposes a single LaudoAlvaraEntity through
 * getLaudo.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;

public interface CommandFindLaudoById extends Command {

	public LaudoAlvaraEntity getLaudo();
	
	public void setIdLaudo(Long idLaudo);

}
