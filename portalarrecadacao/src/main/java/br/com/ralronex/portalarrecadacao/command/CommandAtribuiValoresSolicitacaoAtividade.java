/*
 * Command contract that takes a list of Atividade values and an alvará request. It returns a list
 * of SolicitacaoAlvaraAtividadeEntity through getListaSolicitacaoAlvaraAtividade.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.List;

public interface CommandAtribuiValoresSolicitacaoAtividade extends Command{
    void setAtividades(List<Atividade> atividades);
    void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);
    List<SolicitacaoAlvaraAtividadeEntity> getListaSolicitacaoAlvaraAtividade();
}
