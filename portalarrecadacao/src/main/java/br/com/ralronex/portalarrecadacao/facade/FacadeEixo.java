/*
 * Delegates operations on eixos and permitted eixos to four commands obtained from abstract
 * getters, each run through the base command container. The two loading methods set any input,
 * execute, then return the list read from the same command. Saving and excluding set the entity
 * and execute without reading anything back.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarEixosPermitidos;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTodosEixos;
import br.com.ralronex.portalarrecadacao.command.CommandExcluirEixoPermitido;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarEixoPermitido;
import br.com.ralronex.portalarrecadacao.domain.EixoPermitidoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.EixoEntity;

import java.util.List;

public abstract class FacadeEixo extends Facade {

	/**
	 * Constant serialization id, so serialized instances stay compatible while it is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Supplied by a concrete subclass; each public method asks for its command once per call and
	 * configures it before running it.
	 */
	protected abstract CommandCarregarEixosPermitidos getCommandCarregarEixosPermitidos();
	protected abstract CommandCarregarTodosEixos getCommandCarregarTodosEixos();
	protected abstract CommandSalvarEixoPermitido getCommandSalvarEixoPermitido();
	protected abstract CommandExcluirEixoPermitido getCommandExcluirEixoPermitido();
	
	public FacadeEixo() {
		super();		
	}

	/**
	 * The activity configuration is the only input, and the list comes from getEixosPermitidos
	 * after execution.
	 */
	public List<EixoPermitidoEntity> carregarEixosPermitidosPorAtividade (ConfiguracaoAtividadeEntity configuracaoAtividade) throws BaseException {
		CommandCarregarEixosPermitidos command = getCommandCarregarEixosPermitidos();
		command.setConfiguracaoAtividade(configuracaoAtividade);
		getCommandContainer().executeCommand(command);
		return command.getEixosPermitidos();
	}
	
	public List<EixoEntity> carregarTodosEixos() throws BaseException {
		CommandCarregarTodosEixos command = getCommandCarregarTodosEixos();
		getCommandContainer().executeCommand(command);
		return command.getEixos();
	}
	
	/**
	 * Removes the given EixoPermitidoEntity through the exclusion command for permitted eixos.
	 */
	public void excluirEixoPermitido(EixoPermitidoEntity eixoPermitido) throws BaseException {
		CommandExcluirEixoPermitido command = getCommandExcluirEixoPermitido();
		command.setEixoPermitido(eixoPermitido);
		getCommandContainer().executeCommand(command);
	}
	
	/**
	 * Returns nothing; no result is read from the command after it runs.
	 */
	public void salvarEixoPermitido (EixoPermitidoEntity eixoPermitido) throws BaseException {
		CommandSalvarEixoPermitido command = getCommandSalvarEixoPermitido();
		command.setEixoPermitido(eixoPermitido);
		getCommandContainer().executeCommand(command);
	}
	
}
