/*
 * Declares a Command that takes one AtividadeMeiEntity as input and returns a TipoLaudoEntity list
 * through getTiposLaudo.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.List;

public interface CommandCarregaListaTiposDeLaudoDaAtividadeMei extends Command {

	public void setAtividade(AtividadeMeiEntity atividade);
	public List<TipoLaudoEntity> getTiposLaudo();

}
