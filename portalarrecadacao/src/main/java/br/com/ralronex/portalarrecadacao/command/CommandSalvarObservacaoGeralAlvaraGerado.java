/*
 * Command contract whose only input is a SolicitacaoAlvaraEntity, given through
 * setSolicitacaoAlvara; nothing is read back.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandSalvarObservacaoGeralAlvaraGerado extends Command {

    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
}
