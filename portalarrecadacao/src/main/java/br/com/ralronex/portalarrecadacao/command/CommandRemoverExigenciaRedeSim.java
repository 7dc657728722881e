/*
 * Command contract with one input, an ExigenciaRedeSimEntity; it declares no result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;

public interface CommandRemoverExigenciaRedeSim extends Command {

	public void setExigenciaRedeSim(ExigenciaRedeSimEntity exigenciaRedeSim);

}
