/*
 * Reads one value from the general parameter table, keyed by module and parameter name: callers
 * call setModulo and setParametro, then execute, then getValor.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetTableParametroGeral;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandGetTableParametroGeral")
@Scope("prototype")
public class CommandGetTableParametroGeralImpl implements CommandGetTableParametroGeral{

	private String modulo;
	private String parametro;
	private String valor;
	
	@Resource
	private RepositoryParametroGeral repositoryParamentroGeral;
	
	public void execute() throws BaseException {
		// The repository result is stored as is, and getValor returns null until execute has run.
		valor = repositoryParamentroGeral.getParametro(modulo, parametro);
	}

	@Override
	public void setModulo(String modulo) {
		this.modulo = modulo;
	}

	@Override
	public void setParametro(String paramentro) {
		this.parametro = paramentro;
		
	}

	@Override
	public String getValor() {
		return valor;
	}

}
