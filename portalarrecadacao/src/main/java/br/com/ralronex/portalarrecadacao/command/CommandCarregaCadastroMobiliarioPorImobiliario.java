/*
 * Transactional command contract with three inputs, a Long cadastroGeral and two java.util.Date
 * values for contract start and end, that exposes a list of CadastroMobiliarioEntity records.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import java.util.Date;
import java.util.List;

public interface CommandCarregaCadastroMobiliarioPorImobiliario extends CommandTransactional {
	List<CadastroMobiliarioEntity> getCadastrosMobiliarios();

	void setCadastroGeralImobiliario(Long cadastroGeral);

	void setInicioContrato(Date inicio);

	void setFimContrato(Date fim);
}
