/*
 * Command contract taking a ConfiguracaoAtividadeEntity via its setter and exposing a list of
 * LaudoExigidoEntity through getLaudosExigidos, one of several contracts keyed on that same
 * configuration type.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

public interface CommandCarregarLaudosExigidosPorConfiguracaoAtividade extends Command {

    void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade);

    List<LaudoExigidoEntity> getLaudosExigidos();

}
