/*
 * Declares a Command that takes a Long codigo through setCodigo and exposes the resulting
 * CadastroMobiliarioCboEntity list through getListaMobiliarioCbo.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;

import java.util.List;

public interface CommandCarregaListaMobiliarioCboPorMobiliario extends Command {
	
	public List<CadastroMobiliarioCboEntity> getListaMobiliarioCbo();
	
	public void setCodigo(Long codigo);

}
