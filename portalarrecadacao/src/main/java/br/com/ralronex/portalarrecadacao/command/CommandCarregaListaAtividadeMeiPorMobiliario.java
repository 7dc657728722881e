/*
 * Returns the same AtividadeMeiEntity list type as the PK-keyed command, but is keyed by a Long
 * codigo instead.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;

import java.util.List;

public interface CommandCarregaListaAtividadeMeiPorMobiliario extends Command{

	List<AtividadeMeiEntity> getListaAtividadeMei();

	void setCodigo(Long codigo);

}
