/*
 * Handles saving, filtered loading and activity checks for the links between solicitação natures
 * and alvará inscription types, plus loading the active natures. Each method takes its command
 * from an abstract getter that a subclass implements, sets the inputs, executes the command
 * through the inherited command container and reads the result from the same command. That is why
 * inputs must be set before executeCommand and results read only after it. Any failure arrives as
 * a BaseException.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarNaturezasSolicitacaoAtivas;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarNaturezasSolicitacaoTipoInscricao;
import br.com.ralronex.portalarrecadacao.command.CommandNaturezaSolicitacaoTipoInscricaoAtiva;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarNaturezaSolicitacaoTipoInscricao;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoTipoInscricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.NaturezaSolicitacaoTipoInscricaoFilter;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

public abstract class FacadeNaturezaSolicitacaoTipoInscricao extends Facade {

	private static final long serialVersionUID = -6285616173453168960L;
	
	protected abstract CommandSalvarNaturezaSolicitacaoTipoInscricao getCommandSalvarNaturezaSolicitacaoTipoInscricao();

	protected abstract CommandCarregarNaturezasSolicitacaoTipoInscricao getCommandCarregarNaturezasSolicitacaoTipoInscricao();

	protected abstract CommandNaturezaSolicitacaoTipoInscricaoAtiva getCommandNaturezaSolicitacaoTipoInscricaoAtiva();
	
	protected abstract CommandCarregarNaturezasSolicitacaoAtivas getCommandCarregarNaturezasSolicitacaoAtivas();

	public void salvarNaturezaSolicitacaoTipoInscricao(NaturezaSolicitacaoTipoInscricaoAlvaraEntity naturezaSolicitacaoTipoInscricao) throws BaseException {
		CommandSalvarNaturezaSolicitacaoTipoInscricao command = getCommandSalvarNaturezaSolicitacaoTipoInscricao();
		command.setNaturezaSolicitacaoTipoInscricao(naturezaSolicitacaoTipoInscricao);
		this.getCommandContainer().executeCommand(command);
	}

	/**
	 * The filter object is passed straight to the command, and the returned list is whatever the
	 * command holds after running.
	 */
	public List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> carregarNaturezasSolicitacaoTipoInscricao(NaturezaSolicitacaoTipoInscricaoFilter filter) throws BaseException {
		CommandCarregarNaturezasSolicitacaoTipoInscricao command = getCommandCarregarNaturezasSolicitacaoTipoInscricao();
		command.setFilter(filter);
		this.getCommandContainer().executeCommand(command);
		return command.getNaturezasSolicitacaoTipoInscricao();
	}

	/**
	 * Both the nature code and the inscription type are set before execution, and the answer is
	 * the command's isAtivo flag, returned as a primitive boolean.
	 */
	public boolean isNaturezaSolicitacaoTipoInscricaoAtiva(String codigoNaturezaSolicitacao, TipoInscricaoAlvaraEntity tipoInscricao) throws BaseException {
		CommandNaturezaSolicitacaoTipoInscricaoAtiva command = getCommandNaturezaSolicitacaoTipoInscricaoAtiva();
		command.setCodigoNaturezaSolicitacao(codigoNaturezaSolicitacao);
		command.setTipoInscricao(tipoInscricao);
		this.getCommandContainer().executeCommand(command);
		return command.isAtivo();
	}

	/**
	 * Takes no filter, so the command runs with no inputs set, and its list of active natures is
	 * returned after execution.
	 */
	public List<NaturezaSolicitacaoAlvaraEntity> carregarNaturezasSolicitacaoAtivas() throws BaseException {
		CommandCarregarNaturezasSolicitacaoAtivas command = getCommandCarregarNaturezasSolicitacaoAtivas();
		this.getCommandContainer().executeCommand(command);
		return command.getNaturezasAtivas();
	}
	
}
