/*
 * Fetches the ModeloIdentificacaoEntity for the localização fee through a subclass-supplied
 * command that the inherited command container executes, then returns the entity the command holds
 * afterwards. No input is set on the command, and a BaseException from execution propagates to the
 * caller.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarModeloIdentificacaoTaxaLocalizacao;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;

public abstract class FacadeModeloIdentificacao extends Facade {

	private static final long serialVersionUID = 1L;

	protected abstract CommandBuscarModeloIdentificacaoTaxaLocalizacao getCommandBuscarModeloIdentificacaoTaxaLocalizacao();

	public ModeloIdentificacaoEntity getModeloIdentificacaoTaxaLocalizacao() throws BaseException {
		CommandBuscarModeloIdentificacaoTaxaLocalizacao command = getCommandBuscarModeloIdentificacaoTaxaLocalizacao();
		command.getModeloIdentificaoTaxaLocalizacao();
		this.getCommandContainer().executeCommand(command);
		return command.getModeloIdentificaoTaxaLocalizacao();
	}
}
