package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandLoginTotem;

/**
 * Facade for the debt services.
 */
public abstract class FacadeDebitos extends Facade {

	private static final long serialVersionUID = 8612519913378417201L;

	protected abstract CommandLoginTotem getCommandLoginTotem();

	/**
	 * Logs the integration user into the TributosWeb service and returns the session key used in
	 * the carnê and bloqueto URLs.
	 */
	public String loginWeb() throws BaseException {
		CommandLoginTotem command = getCommandLoginTotem();
		getCommandContainer().executeCommand(command);
		return command.getUserKey();
	}

}
