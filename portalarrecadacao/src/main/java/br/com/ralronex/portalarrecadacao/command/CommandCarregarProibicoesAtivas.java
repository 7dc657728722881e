/*
 * Command contract with no input that exposes a list of ProibicaoEntity through getProibicoes.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoEntity;

import java.util.List;

public interface CommandCarregarProibicoesAtivas extends Command {

    List<ProibicaoEntity> getProibicoes();

}
