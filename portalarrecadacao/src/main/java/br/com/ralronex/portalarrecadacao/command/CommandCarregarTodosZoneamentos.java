/*
 * Command contract with no input that exposes a list of ZoneamentoEntity through getZoneamentos.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ZoneamentoEntity;

import java.util.List;

public interface CommandCarregarTodosZoneamentos extends Command {

    List<ZoneamentoEntity> getZoneamentos();

}
