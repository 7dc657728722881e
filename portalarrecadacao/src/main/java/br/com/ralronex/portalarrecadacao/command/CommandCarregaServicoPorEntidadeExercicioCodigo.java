/*
 * Declares a Command keyed by a Long entidade, a Long exercicio and an Integer codigo that returns
 * one ServicoEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ServicoEntity;

public interface CommandCarregaServicoPorEntidadeExercicioCodigo extends Command {

	public void setEntidade(Long entidade);

	public void setExercicio(Long exercicio);

	public void setCodigo(Integer codigo);

	public ServicoEntity getServico();

}
