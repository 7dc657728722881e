/*
 * Transactional command contract taking a String cpfcnpj and exposing a list of
 * CadastroMobiliarioEntity, unlike the single-result CommandCarregaCadMobiliarioPorCpfCnpj.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import java.util.List;

public interface CommandCarregaCadastroMobiliarioPorCpfCnpj extends CommandTransactional {
	List<CadastroMobiliarioEntity> getCarregaCadastrosMobiliarios();

	void setCpfcnpj(String cpfcnpj);
}
