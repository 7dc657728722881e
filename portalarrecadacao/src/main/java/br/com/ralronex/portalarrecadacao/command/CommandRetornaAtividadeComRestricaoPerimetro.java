/*
 * Command contract with two inputs, a SolicitacaoAlvaraEntity and an AtividadesPermitidasResposta
 * from the ws.oxm.geo package. It returns a list of Atividade items.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasResposta;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.List;

public interface CommandRetornaAtividadeComRestricaoPerimetro extends Command {
    
    public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);
    public void setResposta(AtividadesPermitidasResposta resposta);
    public List<Atividade> getAtividades();
}
