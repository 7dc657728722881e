/*
 * Command contract that takes an EntidadeTributacaoEntity from the tributacao domain and returns a
 * List of GuiaRecolhimentoEntity, through a getter named guiasRecolhimento that has no get prefix.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;

import java.util.List;

public interface CommandGetGuiaRecolhimentoAlvara extends Command {

	public List<GuiaRecolhimentoEntity> guiasRecolhimento();
	public void setEntidadeTributacao(EntidadeTributacaoEntity entidadeTributacao);
}
