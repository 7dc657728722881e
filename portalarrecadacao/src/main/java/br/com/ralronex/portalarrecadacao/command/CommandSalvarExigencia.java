/*
 * Transactional command contract that takes one ExigenciaEntity and declares no getter for reading
 * back results.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;

public interface CommandSalvarExigencia extends CommandTransactional {

    public void setExigencia(ExigenciaEntity exigencia);

}
