/*
 * Command contract with a single ObservacaoTipoLaudoEntity input, set through
 * setObservacaoTipoLaudo, and no getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;

public interface CommandSalvarObservacaoTipoLaudo extends Command {

    public void setObservacaoTipoLaudo(ObservacaoTipoLaudoEntity observacaoTipoLaudo);

}
