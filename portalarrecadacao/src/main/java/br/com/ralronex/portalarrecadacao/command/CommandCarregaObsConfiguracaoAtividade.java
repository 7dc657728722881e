/*
 * Declares a Command with no setters of its own that returns a list of
 * ObservacaoConfiguracaoAtividadeEntity from getObservacoes.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;

import java.util.List;

public interface CommandCarregaObsConfiguracaoAtividade extends Command {

	public List<ObservacaoConfiguracaoAtividadeEntity> getObservacoes();

}
