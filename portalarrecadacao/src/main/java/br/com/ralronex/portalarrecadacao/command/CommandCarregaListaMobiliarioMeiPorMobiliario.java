/*
 * Declares a Command keyed by a single Long codigo, whose result, read from getMobiliarioMei, is a
 * list of CadastroMobiliarioAtividadeMeiEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;

import java.util.List;

public interface CommandCarregaListaMobiliarioMeiPorMobiliario extends Command {

	public void setCodigo(Long codigo);
	public List<CadastroMobiliarioAtividadeMeiEntity> getMobiliarioMei();

}
