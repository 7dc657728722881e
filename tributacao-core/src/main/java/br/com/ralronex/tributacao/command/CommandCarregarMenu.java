/*
 * Command contract whose implementations take a Filtro through setFiltro and expose the resulting
 * MenuComponent through getMenu.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.common.Filtro;
import br.com.ralronex.tributacao.common.MenuComponent;

public interface CommandCarregarMenu extends Command {

	public MenuComponent getMenu();
	
	public void setFiltro(Filtro filtro);
	
}
