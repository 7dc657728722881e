/*
 * Command contract with no input that exposes a list of NaturezaSolicitacaoAlvaraEntity through
 * getNaturezasAtivas.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;

import java.util.List;

public interface CommandCarregarNaturezasSolicitacaoAtivas extends Command {

    List<NaturezaSolicitacaoAlvaraEntity> getNaturezasAtivas();

}
