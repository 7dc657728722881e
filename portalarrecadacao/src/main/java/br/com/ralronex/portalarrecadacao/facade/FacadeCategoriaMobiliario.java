/*
 * Wraps the loading of all cadastro mobiliário categories in the facade's command pattern. The
 * single method obtains its command from the abstract getter, runs it through the command
 * container and returns the list the command holds afterwards.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarCategoriasMobiliario;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;

import java.util.List;

/**
 * Facade for the categories of cadastro mobiliário.
 */
public abstract class FacadeCategoriaMobiliario extends Facade {

	private static final long serialVersionUID = 3165190457725262117L;

	/**
	 * The subclass supplies this command; the list is read from the same instance that was
	 * executed.
	 */
	protected abstract CommandCarregarCategoriasMobiliario getCommandCarregarCategoriasMobiliario();

	public List<CategoriaMobiliarioEntity> carregarCategoriasMobiliario() throws BaseException {
		CommandCarregarCategoriasMobiliario command = getCommandCarregarCategoriasMobiliario();
		getCommandContainer().executeCommand(command);
		return command.getCategorias();
	}

}
