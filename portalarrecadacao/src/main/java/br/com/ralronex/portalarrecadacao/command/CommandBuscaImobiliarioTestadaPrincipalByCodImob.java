/*
 * Command contract taking a Long code through its setter and exposing a single
 * CadastroImobiliarioTestadaEntity as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;

public interface CommandBuscaImobiliarioTestadaPrincipalByCodImob extends Command {

	void setCodImobiliario(Long codImob);
	
	CadastroImobiliarioTestadaEntity getCadastroImobiliarioTestadaEntity();
}
