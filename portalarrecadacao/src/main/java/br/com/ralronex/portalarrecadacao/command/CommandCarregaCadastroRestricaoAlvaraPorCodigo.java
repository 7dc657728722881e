/*
 * Command contract taking a Long codigo and exposing a single CadastroRestricaoAlvaraEntity as its
 * result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;

public interface CommandCarregaCadastroRestricaoAlvaraPorCodigo extends Command {

	void setCodigo(Long codigo);

	CadastroRestricaoAlvaraEntity getCadastroRestricaoAlvara();
}
