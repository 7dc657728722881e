/*
 * Command contract taking a FiltroParametro via setFiltro and exposing a list of
 * ParametroAlvaraEntity through getParametros.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroParametro;

import java.util.List;

public interface CommandCarregarParametroAlvaraPorFiltro extends Command {

    void setFiltro(FiltroParametro filtro);

    List<ParametroAlvaraEntity> getParametros();

}
