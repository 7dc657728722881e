/*
 * Command contract: the caller sets a description text, then reads the matching
 * ObservacaoConfiguracaoAtividadeEntity records back as a list.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;

import java.util.List;

public interface CommandPesquisaObsConfiguracaoAtividadePorDescricao extends Command {

	void setDescricao(String descricao);

	List<ObservacaoConfiguracaoAtividadeEntity> getObservacoes();

}
