/*
 * Command contract taking one String codigo and returning a list of CadastroImobiliarioEntity, so
 * several records can come back for a single input.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

import java.util.List;

public interface CommandCarregaCadastroImobiliarioPorCodigoOuInscricao extends Command {
	void setCodigo(String codigo);
	List<CadastroImobiliarioEntity> getCadastroImobiliario();
}
