/*
 * Command contract taking a ConfiguracaoAtividadeEntity via its setter; its result, a list of
 * ProibicaoAtividadeEntity, comes from carregarProibicoesAtividade, named as an action rather than
 * a getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

public interface CommandCarregarProibicoesAtividade extends Command {

    void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade);

    List<ProibicaoAtividadeEntity> carregarProibicoesAtividade();

}
