/*
 * Command contract taking a FiltroConsultaRedeSim via setFiltro and exposing a list of
 * SolicitacaoRedeSimEntity through getListaConsultaRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;

import java.util.List;

public interface CommandCarregarListaConsultaRedeSim extends Command {

    void setFiltro(FiltroConsultaRedeSim filtro);

    List<SolicitacaoRedeSimEntity> getListaConsultaRedeSim();

}
