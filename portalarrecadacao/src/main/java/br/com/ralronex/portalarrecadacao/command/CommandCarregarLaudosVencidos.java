/*
 * Command contract taking a FiltroRelatorioLaudoVo via its setter and exposing a list of
 * LaudoAlvaraEntity through getLaudosVencidos.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioLaudoVo;

import java.util.List;

public interface CommandCarregarLaudosVencidos extends Command {

    void setFiltroRelatorioLaudoVo(FiltroRelatorioLaudoVo filtroRelatorioLaudoVo);

    List<LaudoAlvaraEntity> getLaudosVencidos();

}
