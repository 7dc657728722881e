/*
 * Declares a command with no inputs that returns a list of ExigenciaRedeSimEntity from
 * getExigenciasRedeSimAtivas.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;

import java.util.List;

public interface CommandCarregaExigenciasRedeSimAtivas extends Command{

	List<ExigenciaRedeSimEntity> getExigenciasRedeSimAtivas();

}
