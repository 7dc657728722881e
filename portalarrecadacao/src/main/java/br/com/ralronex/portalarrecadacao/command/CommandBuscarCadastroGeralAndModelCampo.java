/*
 * Command contract with two inputs, a CadastroGeralAiseEntity and a ModeloCampoEntity, each passed
 * through its own setter, that exposes a single BoletimMobiliarioEntity as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloCampoEntity;

public interface CommandBuscarCadastroGeralAndModelCampo extends Command {

	void setCadastroGeral(CadastroGeralAiseEntity cadastroGeralEntity);

	void setModeloCampo(ModeloCampoEntity modeloCampoEntity);

	BoletimMobiliarioEntity getBoletimMobiliario();

}
