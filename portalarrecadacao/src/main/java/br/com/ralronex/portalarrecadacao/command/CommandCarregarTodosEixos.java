/*
 * Command contract with no input that exposes a list of EixoEntity through getEixos.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.EixoEntity;

import java.util.List;

public interface CommandCarregarTodosEixos extends Command {

    List<EixoEntity> getEixos();

}
