/*
 * Command contract taking a Long code and exposing a single ModeloRespostaEntity as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;

public interface CommandBuscaModeloRespostaPorCodigo extends Command{

	void setCodigo(Long codigo);

	ModeloRespostaEntity getModeloResposta();

}
