/*
 * Command contract with no input that exposes a list of TipoExigenciaEntity through
 * getTiposExigencias.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;

import java.util.List;

public interface CommandCarregaTodosTipoExigencia extends Command {

    List<TipoExigenciaEntity> getTiposExigencias();

}
