/*
 * Declares a command that takes a Long codigo and returns a single EnderecoCadastroAlvaraEntity
 * from getEnderecoCadastroGeral.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;

public interface CommandCarregaEnderecoPorCodigo extends Command{

	EnderecoCadastroAlvaraEntity getEnderecoCadastroGeral();

	void setCodigo(Long codigo);
}
