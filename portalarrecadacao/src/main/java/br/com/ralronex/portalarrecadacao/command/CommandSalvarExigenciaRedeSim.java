/*
 * Command contract, on the plain Command base, with one input: an ExigenciaRedeSimEntity given
 * through setExigenciaRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;

public interface CommandSalvarExigenciaRedeSim extends Command {

    public void setExigenciaRedeSim(ExigenciaRedeSimEntity exigenciaRedeSim);

}
