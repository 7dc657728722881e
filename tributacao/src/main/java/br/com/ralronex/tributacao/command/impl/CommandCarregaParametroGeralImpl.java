/*
 * Looks up the value of one named parameter through the parameter loader: callers set the name,
 * call execute, then read the value.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaParametroGeral;
import br.com.ralronex.util.params.EloParamLoader;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregaParametroGeral")
@Scope("prototype")
public class CommandCarregaParametroGeralImpl implements CommandCarregaParametroGeral {

	private String parametro;
	/**
	 * Stays null until execute runs, and a later setParametro leaves it unchanged until execute is
	 * called again.
	 */
	private String valor;

	@Resource
	private EloParamLoader eloParamLoader;

	public void execute() throws BaseException {
		valor = eloParamLoader.getParamValue(parametro);
	}

	@Override
	public void setParametro(String parametro) {
		this.parametro = parametro;
	}

	@Override
	public String getValor() {
		return valor;
	}

}
