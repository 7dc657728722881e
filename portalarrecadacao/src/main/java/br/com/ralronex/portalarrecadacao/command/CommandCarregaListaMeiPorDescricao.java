/*
 * Declares a Command that receives a descricao and a prestador as strings and hands back a list of
 * AtividadeMeiEntity from getAtividadeMei.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;

import java.util.List;

public interface CommandCarregaListaMeiPorDescricao extends Command {

	public void setDescricao(String descricao);

	public void setPrestador(String prestador);

	public List<AtividadeMeiEntity> getAtividadeMei();

}
