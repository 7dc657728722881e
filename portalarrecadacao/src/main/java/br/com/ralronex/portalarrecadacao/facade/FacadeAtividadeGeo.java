/*
 * Passes a list of activities to an update command and runs it through the inherited command
 * container; a subclass decides which command instance is used.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandAtualizarGrauDeRiscoCnaes;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.List;

public abstract class FacadeAtividadeGeo extends Facade {

	private static final long serialVersionUID = 5375236195293295328L;

	protected abstract CommandAtualizarGrauDeRiscoCnaes getCommandAtualizarGrauDeRiscoCnaes();

	/**
	 * The list is set on the command before execution; nothing is returned, and any BaseException
	 * thrown during execution reaches the caller.
	 */
	public void atualizarGrauDeRiscoCnaes(List<Atividade> cnaes) throws BaseException {
		CommandAtualizarGrauDeRiscoCnaes command = getCommandAtualizarGrauDeRiscoCnaes();
		command.setCnaes(cnaes);
		getCommandContainer().executeCommand(command);
	}
	
}
