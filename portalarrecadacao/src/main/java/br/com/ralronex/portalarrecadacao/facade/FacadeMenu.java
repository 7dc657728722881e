package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.tributacao.command.CommandCarregarMenu;
import br.com.ralronex.tributacao.common.Filtro;
import br.com.ralronex.tributacao.common.MenuComponent;

public abstract class FacadeMenu extends Facade {

	private static final long serialVersionUID = -1901862553383416544L;

	protected abstract CommandCarregarMenu getCommandCarregarMenu();

	/**
	 * The filter is passed in through setFiltro, and the loaded MenuComponent is read back through
	 * getMenu from the same command after execution.
	 */
	public MenuComponent carregarMenuComponent(Filtro filtro) throws BaseException {
		CommandCarregarMenu command = getCommandCarregarMenu();
		command.setFiltro(filtro);
		this.getCommandContainer().executeCommand(command);
		return command.getMenu();
	}

}
