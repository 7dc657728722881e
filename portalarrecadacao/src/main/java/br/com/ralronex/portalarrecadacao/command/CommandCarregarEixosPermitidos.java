/*
 * Command contract taking a ConfiguracaoAtividadeEntity via its setter and exposing a list of
 * EixoPermitidoEntity through getEixosPermitidos.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.EixoPermitidoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

public interface CommandCarregarEixosPermitidos extends Command {

    void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade);

    List<EixoPermitidoEntity> getEixosPermitidos();

}
