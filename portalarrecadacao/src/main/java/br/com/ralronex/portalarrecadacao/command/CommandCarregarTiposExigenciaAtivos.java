/*
 * Command contract with no input that exposes a list of TipoExigenciaEntity, the same element type
 * as getTiposExigencias elsewhere.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;

import java.util.List;

public interface CommandCarregarTiposExigenciaAtivos extends Command {

    List<TipoExigenciaEntity> getTiposExigenciaAtivos();

}
