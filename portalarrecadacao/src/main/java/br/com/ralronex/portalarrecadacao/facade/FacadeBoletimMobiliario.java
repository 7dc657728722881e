/*
 * Looks up one mobiliary bulletin from two inputs. A command from a subclass-supplied getter
 * carries both the arguments and the result through the inherited command container.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarCadastroGeralAndModelCampo;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloCampoEntity;

public abstract class FacadeBoletimMobiliario extends Facade {

	private static final long serialVersionUID = 1L;

	protected abstract CommandBuscarCadastroGeralAndModelCampo getCommandBuscarCadastroGeralAndModelCampo();	
		
	/**
	 * Both inputs must be set before executeCommand. The return value is read from the same
	 * command object afterwards, so it reflects whatever that execution left on the command.
	 */
	public BoletimMobiliarioEntity findByCadastroGeralAndModelCampo(CadastroGeralAiseEntity cadastroGeral, ModeloCampoEntity modeloCampo) throws BaseException{
		CommandBuscarCadastroGeralAndModelCampo command = getCommandBuscarCadastroGeralAndModelCampo();
		command.setCadastroGeral(cadastroGeral);
		command.setModeloCampo(modeloCampo);
		getCommandContainer().executeCommand(command);
		return command.getBoletimMobiliario();
	}

}
