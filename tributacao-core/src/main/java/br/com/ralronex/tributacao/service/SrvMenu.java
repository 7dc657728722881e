/*
 * Declares one service that builds a MenuComponent from a Filtro and reports failures through
 * BaseException.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.common.Filtro;
import br.com.ralronex.tributacao.common.MenuComponent;

public interface SrvMenu {

	public abstract MenuComponent carregarMenu(Filtro filtro) throws BaseException;
}
