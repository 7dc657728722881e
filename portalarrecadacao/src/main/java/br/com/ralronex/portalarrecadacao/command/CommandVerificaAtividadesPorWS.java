/*
 * Command contract that takes a SolicitacaoAlvaraEntity and exposes an
 * AtividadesPermitidasResposta, a type from the ws.oxm.geo package, through its getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasResposta;

public interface CommandVerificaAtividadesPorWS extends Command {

    void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

    AtividadesPermitidasResposta getAtividadesPermitidasResposta();
}
