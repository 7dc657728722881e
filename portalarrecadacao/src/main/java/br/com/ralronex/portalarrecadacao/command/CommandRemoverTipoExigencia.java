/*
 * Transactional command contract with one input, a TipoExigenciaEntity, and no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;

public interface CommandRemoverTipoExigencia extends CommandTransactional {

	public void setTipoExigencia(TipoExigenciaEntity tipoExigenciaEntity);

}
