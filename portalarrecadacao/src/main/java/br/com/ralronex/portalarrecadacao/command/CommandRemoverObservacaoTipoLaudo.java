/*
 * Command contract with one input, an ObservacaoTipoLaudoEntity, and no result getter; it extends
 * plain Command.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;

public interface CommandRemoverObservacaoTipoLaudo extends Command {

	public void setObservacaoTipoLaudo(ObservacaoTipoLaudoEntity observacaoTipoLaudo);

}
