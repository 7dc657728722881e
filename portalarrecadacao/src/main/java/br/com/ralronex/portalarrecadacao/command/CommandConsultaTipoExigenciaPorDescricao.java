/*
 * Command contract that takes a descricao String and returns a list of TipoExigenciaEntity, zero
 * or more per description.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;

import java.util.List;

public interface CommandConsultaTipoExigenciaPorDescricao extends Command {

	public void setDescricao(String descricao);

	public List<TipoExigenciaEntity> getTiposExigencias();

}
