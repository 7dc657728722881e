/*
 * Takes a TipoPesquisaDispensaAmbientalEnum via setTipoPesquisa and exposes, through
 * getSolicitacoes, a list of DispensaAmbientalVO value objects rather than entities.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.vod.DispensaAmbientalVO;
import br.com.ralronex.portalarrecadacao.enumerator.TipoPesquisaDispensaAmbientalEnum;

import java.util.List;

public interface CommandCarregarSolicitacoesQuePodemSolicitarDispensaAmbiental extends Command {

    List<DispensaAmbientalVO> getSolicitacoes();

    void setTipoPesquisa(TipoPesquisaDispensaAmbientalEnum tipoPesquisa);

}
