/*
 * Command contract that takes an Atividade and a ConfiguracaoAtividadeEntity. It hands an
 * Atividade back through getAtividade, the same type as its input.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;

public interface CommandAtribuirConfiguracaoAtividadeToAtividade extends Command{

    void setAtividade(Atividade atividade);

    void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade);

    Atividade getAtividade();
}
