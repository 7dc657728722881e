/*
 * Command contract taking a FiltroParametro via setFiltro and exposing a list of
 * ParametroAlvaraNaturezaEntity through getParametros.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroParametro;

import java.util.List;

public interface CommandCarregarParametroNaturezaPorFiltro extends Command {

    void setFiltro(FiltroParametro filtro);

    List<ParametroAlvaraNaturezaEntity> getParametros();

}
