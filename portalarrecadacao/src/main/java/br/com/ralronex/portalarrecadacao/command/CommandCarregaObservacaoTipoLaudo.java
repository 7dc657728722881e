/*
 * Declares a Command without setters whose getObservacoes returns a list of
 * ObservacaoTipoLaudoEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;

import java.util.List;

public interface CommandCarregaObservacaoTipoLaudo extends Command {

	public List<ObservacaoTipoLaudoEntity> getObservacoes();

}
