/*
 * Looks up one general parameter value as a prototype-scoped command. The caller sets the module
 * and the parameter name and calls execute. execute asks RepositoryParametroGeral.getParametro for
 * the value, which the caller then reads through getValor.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandGetValorParamGeral;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandGetValorParametroGeral")
@Scope(value = "prototype")
public class CommandGetValorParamGeralImpl implements CommandGetValorParamGeral{

	//Repository
	@Resource
	private RepositoryParametroGeral repositoryParamGeral;
	
	// Atributos
	private String modulo;
	
	private String parametro;
	
	/**
	 * Holds the repository's answer and stays null until execute has run.
	 */
	private String valor;
	
	@Override
	public void execute() throws BaseException {
		// Arguments go as module first, then parameter. Both hold whatever the setters last
		// stored, or null if a setter was never called.
		this.valor = repositoryParamGeral.getParametro(this.modulo, this.parametro);
	}

	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandGetValorParamGeral#setParametro(java.lang.String)
	 */
	@Override
	public void setParametro(String parametro) {
		this.parametro = parametro;
	}

	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandGetValorParamGeral#setModulo(java.lang.String)
	 */
	@Override
	public void setModulo(String modulo) {
		this.modulo = modulo;
	}

	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandGetValorParamGeral#getValor()
	 */
	@Override
	public String getValor() {
		return this.valor;
	}

}
