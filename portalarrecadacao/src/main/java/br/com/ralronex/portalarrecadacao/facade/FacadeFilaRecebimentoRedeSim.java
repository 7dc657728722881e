/*
 * Fronts the RedeSim receiving queue. It can save incoming records, load the records pending
 * processing, turn one record into a processed-record entity, and save processed records. It can
 * also find processed records by type and protocol, and page through either raw or processed
 * records with a filter. Every operation goes to a command that a subclass supplies through an
 * abstract getter; the method configures it with the call's arguments, executes it through the
 * inherited container, and then queries it for its output. The types link the calls:
 * findRegistrosParaProcessamento yields FilaRecebimentoRedeSimEntity values that
 * processarRegistroFilaRecebimento accepts, and the processed entity it returns is what
 * salvarFilaRecebimentoProcessada takes. This class itself enforces no order between the calls.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaFilaRecebimentoRedeSimPaginada;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaFilaRecebimentoRedeSimParaProcessamento;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaFilaRecebimentoRedeSimProcessadaPaginada;
import br.com.ralronex.portalarrecadacao.command.CommandFindFilaRecebimentoProcesssRedeSimByTipoAndProtocolo;
import br.com.ralronex.portalarrecadacao.command.CommandProcessarRegistroFilaRecebimentoRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarFilaRecebimentoProcessadaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarFilaRecebimentoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaFilaRecebimentoProcessRedeSim;
import br.com.ralronex.portalarrecadacao.enumerator.TipoFilaRecebimentoRedeSimEnum;

import java.util.List;

public abstract class FacadeFilaRecebimentoRedeSim extends Facade {

	protected abstract CommandSalvarFilaRecebimentoRedeSim getCommandSalvarFilaRecebimentoRedeSim();

	protected abstract CommandFindFilaRecebimentoProcesssRedeSimByTipoAndProtocolo getCommandFindFilaRecebimentoProcesssRedeSimByTipoAndProtocolo();

	protected abstract CommandCarregaFilaRecebimentoRedeSimParaProcessamento getCommandCarregaFilaRecebimentoRedeSimParaProcessamento();

	protected abstract CommandProcessarRegistroFilaRecebimentoRedeSim getCommandProcessarRegistroFilaRecebimentoRedeSim();

	protected abstract CommandCarregaFilaRecebimentoRedeSimProcessadaPaginada getCommandCarregaFilaRecebimentoRedeSimProcessadaPaginada();

	protected abstract CommandCarregaFilaRecebimentoRedeSimPaginada getCommandCarregaFilaRecebimentoRedeSimPaginada();

	protected abstract CommandSalvarFilaRecebimentoProcessadaRedeSim getCommandSalvarFilaRecebimentoProcessadaRedeSim();

	/**
	 * Returns the record that the command holds after execution, which need not be the object
	 * passed in, so callers should continue with the return value.
	 */
	public FilaRecebimentoRedeSimEntity salvarFilaRecebimento(FilaRecebimentoRedeSimEntity registro)
			throws BaseException {
		CommandSalvarFilaRecebimentoRedeSim command = getCommandSalvarFilaRecebimentoRedeSim();
		command.setRegistro(registro);

		getCommandContainer().executeCommand(command);
		return command.getRegistro();
	}

	/**
	 * Both criteria are set before execution, and a null type or protocol is not rejected here. A
	 * list is returned, so one protocol can match several processed records.
	 */
	public List<FilaRecebimentoProcessadaRedeSimEntity> findFilaRecebimentoProcessByTipoAndProtocolo(
			TipoFilaRecebimentoRedeSimEnum tipo, String protocolo) throws BaseException {
		CommandFindFilaRecebimentoProcesssRedeSimByTipoAndProtocolo command = getCommandFindFilaRecebimentoProcesssRedeSimByTipoAndProtocolo();
		command.setTipo(tipo);
		command.setProtocolo(protocolo);

		getCommandContainer().executeCommand(command);
		return command.getRegistros();
	}

	/**
	 * Takes no arguments, so which records count as pending is decided entirely by the command.
	 * The list is read from the command after it runs.
	 */
	public List<FilaRecebimentoRedeSimEntity> findRegistrosParaProcessamento() throws BaseException {
		CommandCarregaFilaRecebimentoRedeSimParaProcessamento command = getCommandCarregaFilaRecebimentoRedeSimParaProcessamento();

		getCommandContainer().executeCommand(command);
		return command.getRegistros();
	}

	/**
	 * Input and output are different types. The queued record goes in through setRegistro, and the
	 * processed entity comes back through getRegistroProcessado.
	 */
	public FilaRecebimentoProcessadaRedeSimEntity processarRegistroFilaRecebimento(
			FilaRecebimentoRedeSimEntity registro) throws BaseException {
		CommandProcessarRegistroFilaRecebimentoRedeSim command = getCommandProcessarRegistroFilaRecebimentoRedeSim();
		command.setRegistro(registro);

		getCommandContainer().executeCommand(command);
		return command.getRegistroProcessado();
	}

	/**
	 * The page number and page size are forwarded without checks, so zero or negative values reach
	 * the command unchanged. The result is a Page rather than a List, read from getRegistros after
	 * execution.
	 */
	public Page<FilaRecebimentoProcessadaRedeSimEntity> carregaRegistrosProcessadosPaginados(
			FiltroConsultaFilaRecebimentoProcessRedeSim filtro, int pagina, int tamanhoPagina) throws BaseException {
		CommandCarregaFilaRecebimentoRedeSimProcessadaPaginada command = getCommandCarregaFilaRecebimentoRedeSimProcessadaPaginada();
		command.setFiltro(filtro);
		command.setPagina(pagina);
		command.setTamanhoPagina(tamanhoPagina);

		getCommandContainer().executeCommand(command);
		return command.getRegistros();
	}

	/**
	 * As with salvarFilaRecebimento, the caller gets back the entity the command holds after
	 * execution, not necessarily the argument.
	 */
	public FilaRecebimentoProcessadaRedeSimEntity salvarFilaRecebimentoProcessada(
			FilaRecebimentoProcessadaRedeSimEntity registroProcessado) throws BaseException {
		CommandSalvarFilaRecebimentoProcessadaRedeSim command = getCommandSalvarFilaRecebimentoProcessadaRedeSim();
		command.setRegistroProcessado(registroProcessado);

		getCommandContainer().executeCommand(command);
		return command.getRegistroProcessado();
	}

	/**
	 * Same shape and filter type as carregaRegistrosProcessadosPaginados, but it pages through the
	 * unprocessed queue records and returns FilaRecebimentoRedeSimEntity items.
	 */
	public Page<FilaRecebimentoRedeSimEntity> carregaRegistrosPaginados(
			FiltroConsultaFilaRecebimentoProcessRedeSim filtro, int pagina, int tamanhoPagina) throws BaseException {
		CommandCarregaFilaRecebimentoRedeSimPaginada command = getCommandCarregaFilaRecebimentoRedeSimPaginada();
		command.setFiltro(filtro);
		command.setPagina(pagina);
		command.setTamanhoPagina(tamanhoPagina);

		getCommandContainer().executeCommand(command);
		return command.getRegistros();
	}

}
