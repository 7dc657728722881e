/*
 * Returns the StatusLaudoAlvara values allowed for a given entity. It sets the entity on a command
 * supplied by a subclass, executes it through the command container and reads the list back.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaStatusLaudoAlvaraPermitidos;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;

import java.util.List;

public abstract class FacadeStatusLaudoAlvara extends Facade{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Declared public, unlike the protected command getters of the other facades here, so code
	 * outside the class hierarchy can also obtain this command.
	 */
	public abstract CommandBuscaStatusLaudoAlvaraPermitidos getCommandBuscaStatusLaudoAlvaraPermitidos();
	
	public List<StatusLaudoAlvara> getStatusLaudoAlvaraPermitidos(EntidadeAiseEntity entidade) throws BaseException {
		CommandBuscaStatusLaudoAlvaraPermitidos command = this.getCommandBuscaStatusLaudoAlvaraPermitidos();
		command.setEntidade(entidade);
		this.getCommandContainer().executeCommand(command);
		return command.getStatusLaudoAlvaraPermitidos();
	}
	
}
