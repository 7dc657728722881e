/*
 * Loads, saves, removes and filters ObservacaoTipoLaudoEntity records, each through its own
 * subclass-supplied command run by the inherited command container. Save and remove return
 * nothing, so the caller learns of a failure only through BaseException. The two loading methods
 * return the list the command holds after execution.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaObservacaoTipoLaudoPorFiltro;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaObservacaoTipoLaudo;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverObservacaoTipoLaudo;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarObservacaoTipoLaudo;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;

import java.util.List;

public abstract class FacadeObservacaoTipoLaudo extends Facade {
	
	private static final long serialVersionUID = 1L;
	
	protected abstract CommandCarregaObservacaoTipoLaudo getCommandCarregaObservacaoTipoLaudo();
	
	protected abstract CommandSalvarObservacaoTipoLaudo getCommandSalvarObservacaoTipoLaudo();
	
	protected abstract CommandRemoverObservacaoTipoLaudo getCommandRemoverObservacaoTipoLaudo();
	
	protected abstract CommandCarregaListaObservacaoTipoLaudoPorFiltro getCommandCarregaListaObservacaoTipoLaudoPorFiltro();

	/**
	 * Loads observations with no criteria set on the command, unlike carregarObservacoesPorFiltro,
	 * which passes an entity as the filter.
	 */
	public List<ObservacaoTipoLaudoEntity> getCarregaObservacaoTipoLaudo() throws BaseException {
		CommandCarregaObservacaoTipoLaudo command = getCommandCarregaObservacaoTipoLaudo();
		this.getCommandContainer().executeCommand(command);
		return command.getObservacoes();
	}
	
	public void salvarObservacaoTipoLaudo(ObservacaoTipoLaudoEntity obs) throws BaseException {
		CommandSalvarObservacaoTipoLaudo command = getCommandSalvarObservacaoTipoLaudo();
		command.setObservacaoTipoLaudo(obs);
		this.getCommandContainer().executeCommand(command);
	}

	public void removerObservaocaoTipoLaudo(ObservacaoTipoLaudoEntity obs) throws BaseException {
		CommandRemoverObservacaoTipoLaudo command = getCommandRemoverObservacaoTipoLaudo();
		command.setObservacaoTipoLaudo(obs);
		this.getCommandContainer().executeCommand(command);
	}

	/**
	 * An ObservacaoTipoLaudoEntity serves as the filter here instead of a dedicated filter type;
	 * it is set on the command before execution, and the matching list is read afterwards.
	 */
	public List<ObservacaoTipoLaudoEntity> carregarObservacoesPorFiltro(ObservacaoTipoLaudoEntity obs) throws BaseException {
		CommandCarregaListaObservacaoTipoLaudoPorFiltro command = getCommandCarregaListaObservacaoTipoLaudoPorFiltro();
		command.setObservacao(obs);
		this.getCommandContainer().executeCommand(command);
		return command.getObservacoesTipoLaudo();
	}
	
}
