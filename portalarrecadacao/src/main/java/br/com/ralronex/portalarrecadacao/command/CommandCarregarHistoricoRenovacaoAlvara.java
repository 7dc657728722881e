/*
 * Command contract taking a FiltroHistoricoRenovacao via setFiltro and exposing a list of
 * HistoricoRenovacaoAlvaraEntity through getRenovacoes.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.HistoricoRenovacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroHistoricoRenovacao;

import java.util.List;

public interface CommandCarregarHistoricoRenovacaoAlvara extends Command {

    void setFiltro(FiltroHistoricoRenovacao filtro);

    List<HistoricoRenovacaoAlvaraEntity> getRenovacoes();

}
