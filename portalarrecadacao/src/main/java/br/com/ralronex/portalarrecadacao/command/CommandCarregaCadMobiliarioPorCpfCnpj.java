/*
 * Command contract taking a String cpfCnpj and exposing a single CadastroMobiliarioEntity, unlike
 * the list-returning CommandCarregaCadastroMobiliarioPorCpfCnpj.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

public interface CommandCarregaCadMobiliarioPorCpfCnpj extends Command {

	void setCpfCnpj(String cpfCnpj);

	CadastroMobiliarioEntity getCadastroMobiliario();
}
