/*
 * Declares a Command with no setters of its own that exposes a list of PessoaMobiliarioEntity
 * through getCarregaListaTipoPessoaMobiliario.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;

import java.util.List;

public interface CommandCarregaListaTipoPessoaMobiliario extends Command {
	
	public List<PessoaMobiliarioEntity> getCarregaListaTipoPessoaMobiliario();

}
