/*
 * Reads and changes the zonings permitted for an activity configuration through four commands.
 * Each public method gets its command from a subclass-implemented getter, sets any input on it,
 * and runs it with executeCommand on the inherited command container. The two query methods then
 * read their list from that same command. Saving and deleting return nothing, so a failure shows
 * only as a propagated BaseException.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTodosZoneamentos;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarZoneamentosPermitidos;
import br.com.ralronex.portalarrecadacao.command.CommandExcluirZoneamentoPermitido;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarZoneamentoPermitido;
import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ZoneamentoEntity;

import java.util.List;

public abstract class FacadeZoneamento extends Facade {

	private static final long serialVersionUID = 1L;

	/**
	 * Implemented by subclasses, which choose how each command is supplied.
	 */
	protected abstract CommandCarregarZoneamentosPermitidos getCommandCarregarZoneamentosPermitidos();

	protected abstract CommandCarregarTodosZoneamentos getCommandCarregarTodosZoneamentos();

	protected abstract CommandSalvarZoneamentoPermitido getCommandSalvarZoneamentoPermitido();

	protected abstract CommandExcluirZoneamentoPermitido getCommandExcluirZoneamentoPermitido();

	/**
	 * Buscar zoneamentos permitido por atividade
	 * 
	 * @param configuracaoAtividade
	 * @return List<ZoneamentoPermitidoEntity>
	 * @throws BaseException
	 */
	public List<ZoneamentoPermitidoEntity> carregarZoneamentosPermitidosPorAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) throws BaseException {
		CommandCarregarZoneamentosPermitidos command = getCommandCarregarZoneamentosPermitidos();
		command.setConfiguracaoAtividade(configuracaoAtividade);
		getCommandContainer().executeCommand(command);
		// The list is the command's state after execution; this facade neither copies nor filters
		// it before returning it.
		return command.getZoneamentosPermitidos();
	}

	/**
	 * Buscar todos os zoneamentos.
	 * 
	 * @return List<ZoneamentoEntity>
	 * @throws BaseException
	 */
	public List<ZoneamentoEntity> carregarTodosZoneamentos() throws BaseException {
		CommandCarregarTodosZoneamentos command = getCommandCarregarTodosZoneamentos();
		// No input is set, so the command runs exactly as it comes from its getter.
		getCommandContainer().executeCommand(command);
		return command.getZoneamentos();
	}

	/**
	 * Salvar um zoneamento permitido.
	 * 
	 * @param zoneamentoPermitido
	 * @throws BaseException
	 */
	public void salvarZoneamentoPermitido(ZoneamentoPermitidoEntity zoneamentoPermitido) throws BaseException {
		CommandSalvarZoneamentoPermitido command = getCommandSalvarZoneamentoPermitido();
		command.setZoneamentoPermitido(zoneamentoPermitido);
		getCommandContainer().executeCommand(command);
	}
	
	/**
	 * Excluir um zoneamento permitido.
	 * 
	 * @param zoneamentoPermitido
	 * @throws BaseException
	 */
	public void excluirZoneamentoPermitido(ZoneamentoPermitidoEntity zoneamentoPermitido) throws BaseException {
		CommandExcluirZoneamentoPermitido command = getCommandExcluirZoneamentoPermitido();
		command.setZoneamentoPermitido(zoneamentoPermitido);
		// Save and delete take the same entity type and differ only in which command is executed.
		getCommandContainer().executeCommand(command);
	}
}
