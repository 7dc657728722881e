/*
 * Builds a MenuComponent by handing the stored Filtro to SrvMenu in execute and keeping the result
 * for getMenu. Prototype scope keeps the filter and menu per instance, and getMenu returns null
 * before execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregarMenu;
import br.com.ralronex.tributacao.common.Filtro;
import br.com.ralronex.tributacao.common.MenuComponent;
import br.com.ralronex.tributacao.service.SrvMenu;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarMenu")
public class CommandCarregarMenuImpl implements CommandCarregarMenu {
	
	private Filtro filtro;
	
	private MenuComponent menu;

	@Resource
	private SrvMenu srvMenu;

	public void execute() throws BaseException {
		// Replaces any menu from an earlier execute on this instance.
		menu = srvMenu.carregarMenu(filtro);
	}

	@Override
	public MenuComponent getMenu() {
		return menu;
	}

	@Override
	public void setFiltro(Filtro filtro) {
		// Stores the filter that execute passes to srvMenu; call it before execute.
		this.filtro = filtro;
		
	}
}
