/*
 * Command contract extending CommandTransactional whose only member is a setter for a
 * TipoExigenciaEntity, so nothing is returned through it.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;

public interface CommandSalvarTipoExigencia extends CommandTransactional {

    void setTipoExigencia(TipoExigenciaEntity tipoExigenciaEntity);
}
