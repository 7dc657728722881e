/*
 * Adds a single setter to CommandTransactional, which receives the ExigenciaEntity the command
 * works with.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;

public interface CommandExcluirExigencia extends CommandTransactional {
	
	public void setExigencia(ExigenciaEntity exigencia);

}
