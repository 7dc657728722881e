/*
 * Command contract taking a FiltroParametro via setFiltro and exposing a list of
 * ParametroGeralEntity; the same filter type also feeds the alvara and natureza parameter
 * contracts.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.filter.FiltroParametro;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;

import java.util.List;

public interface CommandCarregarParametroGeralPorFiltro extends Command {

    void setFiltro(FiltroParametro filtro);

    List<ParametroGeralEntity> getParametros();

}
