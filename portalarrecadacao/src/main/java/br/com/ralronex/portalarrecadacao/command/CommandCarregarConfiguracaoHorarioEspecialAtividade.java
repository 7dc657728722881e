/*
 * Takes an AtividadeEntity via setAtividade and exposes a single
 * ConfiguracaoHorarioEspecialAtividadeEntity, not a list, through its getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.AtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoHorarioEspecialAtividadeEntity;

public interface CommandCarregarConfiguracaoHorarioEspecialAtividade extends Command {

    void setAtividade(AtividadeEntity atividade);

    ConfiguracaoHorarioEspecialAtividadeEntity getConfiguracaoHorarioEspecialAtividade();

}
