/*
 * Declares a Command with no setters of its own that returns a list of TipoInscricaoAlvaraEntity
 * from getMenusTipoInscricaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

public interface CommandCarregaMenusTipoInscricaoAlvara extends Command {

	public List<TipoInscricaoAlvaraEntity> getMenusTipoInscricaoAlvara();

}
