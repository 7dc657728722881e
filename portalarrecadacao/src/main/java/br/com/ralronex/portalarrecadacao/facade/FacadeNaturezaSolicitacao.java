/*
 * Saves a whole list of NaturezaSolicitacaoAlvaraEntity items in one call by handing the list to a
 * subclass-supplied command and executing it through the inherited command container. Nothing is
 * returned, so a failure surfaces only as a BaseException.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarListaNaturezaSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;

import java.util.List;

public abstract class FacadeNaturezaSolicitacao extends Facade {

	private static final long serialVersionUID = 7853317883674174326L;

	protected abstract CommandSalvarListaNaturezaSolicitacao getCommandSalvarListaNaturezaSolicitacao();

	public void salvarListaNaturezaSolicitacao(List<NaturezaSolicitacaoAlvaraEntity> naturezas) throws BaseException {
		CommandSalvarListaNaturezaSolicitacao command = getCommandSalvarListaNaturezaSolicitacao();
		command.setNaturezas(naturezas);
		this.getCommandContainer().executeCommand(command);
	}

}
