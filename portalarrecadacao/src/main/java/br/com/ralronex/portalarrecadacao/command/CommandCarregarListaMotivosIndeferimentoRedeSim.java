/*
 * Command contract taking a FiltroIndeferimentoRedeSim via setFiltro and exposing a list of
 * IndeferimentoRedeSimEntity through getListaMotivosIndeferimentoRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroIndeferimentoRedeSim;

import java.util.List;

public interface CommandCarregarListaMotivosIndeferimentoRedeSim extends Command {

    void setFiltro(FiltroIndeferimentoRedeSim filtro);

    List<IndeferimentoRedeSimEntity> getListaMotivosIndeferimentoRedeSim();

}
