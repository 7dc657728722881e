/*
 * Transactional command contract with one input, an ObservacaoConfiguracaoAtividadeEntity, and no
 * result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;

public interface CommandRemoverObservacaoConfiguracaoAtividade extends CommandTransactional {

	public void setObservacao(ObservacaoConfiguracaoAtividadeEntity observacao);

}
