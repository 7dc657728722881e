/*
 * Declares a Command that uses one ObservacaoTipoLaudoEntity as its filter input and returns a
 * list of ObservacaoTipoLaudoEntity from getObservacoesTipoLaudo.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;

import java.util.List;

public interface CommandCarregaListaObservacaoTipoLaudoPorFiltro extends Command {

	public void setObservacao(ObservacaoTipoLaudoEntity observacao);

	public List<ObservacaoTipoLaudoEntity> getObservacoesTipoLaudo();

}
