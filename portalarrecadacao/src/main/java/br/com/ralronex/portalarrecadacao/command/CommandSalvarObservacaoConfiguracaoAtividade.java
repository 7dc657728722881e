/*
 * Transactional command contract that accepts an ObservacaoConfiguracaoAtividadeEntity through
 * setObservacao and returns an entity of that type through getObservacao.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;

public interface CommandSalvarObservacaoConfiguracaoAtividade extends CommandTransactional {

    public void setObservacao(ObservacaoConfiguracaoAtividadeEntity observacao);

    public ObservacaoConfiguracaoAtividadeEntity getObservacao();

}
