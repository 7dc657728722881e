package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

/**
 * <p>
 * Declara comando para carregar o cadastro mobiliario
 * </p>
 *
 */
public interface CommandCadastroMobiliarioByCadastroGeral extends CommandTransactional {

	/**
	 * The cadastro geral is passed as a Long key, not as an entity.
	 */
	void setCadastroGeral(Long cadastroGeral);

	CadastroMobiliarioEntity getCadastroMobiliario();

}
