/*
 * Reads and writes three families of parameters, ParametroAlvaraEntity,
 * ParametroAlvaraNaturezaEntity and ParametroGeralEntity, and also looks up a single general
 * parameter by name and Modulo. Every method gets its command from an abstract getter implemented
 * by a subclass, sets its inputs, executes it through the inherited command container and returns
 * what the command holds afterwards. The three filtered loaders share the FiltroParametro type, so
 * one filter instance can be passed to each of them. The save methods return nothing and report
 * failure only through BaseException.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarParametroAlvaraPorFiltro;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarParametroGeral;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarParametroGeralPorFiltro;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarParametroNaturezaPorFiltro;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarParametroAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarParametroGeral;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarParametroNatureza;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroParametro;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

public abstract class FacadeParametro extends Facade {

	private static final long serialVersionUID = 937254111109604153L;

	protected abstract CommandCarregarParametroAlvaraPorFiltro getCommandCarregarParametroAlvaraPorFiltro();

	protected abstract CommandSalvarParametroAlvara getCommandSalvarParametroAlvara();

	protected abstract CommandCarregarParametroGeralPorFiltro getCommandCarregarParametroGeralPorFiltro();

	protected abstract CommandSalvarParametroGeral getCommandSalvarParametroGeral();

	protected abstract CommandCarregarParametroNaturezaPorFiltro getCommandCarregarParametroNaturezaPorFiltro();

	protected abstract CommandSalvarParametroNatureza getCommandSalvarParametroNatureza();

	protected abstract CommandCarregarParametroGeral getCommandCarregarParametroGeral();

	/**
	 * The same FiltroParametro type is accepted here and by the general and nature loaders, and
	 * each passes it to a different command.
	 */
	public List<ParametroAlvaraEntity> carregarParametrosAlvara(FiltroParametro filtro) throws BaseException {
		CommandCarregarParametroAlvaraPorFiltro command = getCommandCarregarParametroAlvaraPorFiltro();
		command.setFiltro(filtro);
		this.getCommandContainer().executeCommand(command);
		return command.getParametros();
	}

	public void salvarParametroAlvara(ParametroAlvaraEntity parametro) throws BaseException {
		CommandSalvarParametroAlvara command = getCommandSalvarParametroAlvara();
		command.setParametroAlvara(parametro);
		this.getCommandContainer().executeCommand(command);
	}

	public List<ParametroGeralEntity> carregarParametrosGeral(FiltroParametro filtro) throws BaseException {
		CommandCarregarParametroGeralPorFiltro command = getCommandCarregarParametroGeralPorFiltro();
		command.setFiltro(filtro);
		this.getCommandContainer().executeCommand(command);
		return command.getParametros();
	}

	public void salvarParametroGeral(ParametroGeralEntity parametro) throws BaseException {
		CommandSalvarParametroGeral command = getCommandSalvarParametroGeral();
		command.setParametroGeral(parametro);
		this.getCommandContainer().executeCommand(command);
	}

	/**
	 * Nature parameters take the same FiltroParametro as the other loaders but come back as
	 * ParametroAlvaraNaturezaEntity items.
	 */
	public List<ParametroAlvaraNaturezaEntity> carregarParametrosNatureza(FiltroParametro filtro) throws BaseException {
		CommandCarregarParametroNaturezaPorFiltro command = getCommandCarregarParametroNaturezaPorFiltro();
		command.setFiltro(filtro);
		this.getCommandContainer().executeCommand(command);
		return command.getParametros();
	}

	public void salvarParametroNatureza(ParametroAlvaraNaturezaEntity parametro) throws BaseException {
		CommandSalvarParametroNatureza command = getCommandSalvarParametroNatureza();
		command.setParametroNatureza(parametro);
		this.getCommandContainer().executeCommand(command);
	}

	/**
	 * Looks up one general parameter by its name and Modulo instead of by filter. Both are set
	 * before execution, and the entity is read through getParametro afterwards. The String input
	 * and the entity read back share the name parametro but are different values of different
	 * types.
	 */
	public ParametroGeralEntity carregarParametroGeral(String parametro, Modulo modulo) throws BaseException {
		CommandCarregarParametroGeral command = getCommandCarregarParametroGeral();
		command.setParametro(parametro);
		command.setModulo(modulo);
		this.getCommandContainer().executeCommand(command);
		return command.getParametro();
	}

}
