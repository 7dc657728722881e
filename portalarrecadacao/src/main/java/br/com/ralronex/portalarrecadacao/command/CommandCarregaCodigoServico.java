/*
 * Command contract taking a Long exercicio and exposing the ServicoEntity records it loads as a
 * list.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ServicoEntity;

import java.util.List;

public interface CommandCarregaCodigoServico extends Command{
	void setExercicio(Long exercicio);

	List<ServicoEntity> getListaServico();
}
