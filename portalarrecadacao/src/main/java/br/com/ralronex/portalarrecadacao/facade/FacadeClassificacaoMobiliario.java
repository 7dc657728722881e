/*
 * Wraps the loading of all cadastro mobiliário classifications in the facade's command pattern.
 * The single method obtains its command from the subclass, executes it through
 * getCommandContainer() and returns the classifications it then holds.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarClassificacoesMobiliario;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;

import java.util.List;

/**
 * Facade for the classifications of cadastro mobiliário.
 */
public abstract class FacadeClassificacaoMobiliario extends Facade {

	private static final long serialVersionUID = -2034911736402447586L;

	/**
	 * Subclass-supplied; the instance executed is the one whose result is returned.
	 */
	protected abstract CommandCarregarClassificacoesMobiliario getCommandCarregarClassificacoesMobiliario();

	public List<ClassificacaoMobiliarioEntity> carregarClassificacoesMobiliario() throws BaseException {
		CommandCarregarClassificacoesMobiliario command = getCommandCarregarClassificacoesMobiliario();
		getCommandContainer().executeCommand(command);
		return command.getClassificacoes();
	}

}
