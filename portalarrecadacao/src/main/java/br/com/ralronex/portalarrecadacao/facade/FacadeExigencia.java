/*
 * Exposes four operations on requirements (exigências) as thin wrappers around commands: look up
 * requirement types by a description, list the requirements of an activity configuration, save one
 * requirement and delete one. Each method gets its command from an abstract getter that a subclass
 * supplies, copies its argument onto that command, and runs it through the inherited command
 * container. The two queries then read their result back from the same command object. Because the
 * command carries both the input and the output, each method must keep the order set, execute,
 * read.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaExigenciaPorConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaTipoExigenciaPorDescricao;
import br.com.ralronex.portalarrecadacao.command.CommandExcluirExigencia;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarExigencia;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

public abstract class FacadeExigencia extends Facade {

	private static final long serialVersionUID = -3732217454959967960L;

	/**
	 * Subclasses decide which command instance backs each operation, and these four abstract
	 * getters are the points where they plug it in.
	 */
	protected abstract CommandConsultaTipoExigenciaPorDescricao getCommandConsultaTipoExigenciaPorDescricao();

	protected abstract CommandConsultaExigenciaPorConfiguracaoAtividade getCommandConsultaExigenciaPorConfiguracaoAtividade();

	protected abstract CommandSalvarExigencia getCommandSalvarExigencia();

	protected abstract CommandExcluirExigencia getCommandExcluirExigencia();

	/**
	 * The description is passed through unchanged, so null or empty text reaches the command as
	 * is. A BaseException from execution propagates before the list is read.
	 */
	public List<TipoExigenciaEntity> consultarTipoExigenciaPorDescricao(String descricao) throws BaseException {
		CommandConsultaTipoExigenciaPorDescricao command = getCommandConsultaTipoExigenciaPorDescricao();
		command.setDescricao(descricao);

		getCommandContainer().executeCommand(command);
		return command.getTiposExigencias();
	}

	/**
	 * The configuration entity is handed over whole. The list is read from getExigencias only
	 * after the container has run the command.
	 */
	public List<ExigenciaEntity> consultarExigenciasPorConfiguracaoAtividade(
			ConfiguracaoAtividadeEntity configuracaoAtividade) throws BaseException {
		CommandConsultaExigenciaPorConfiguracaoAtividade command = getCommandConsultaExigenciaPorConfiguracaoAtividade();
		command.setConfiguracaoAtividade(configuracaoAtividade);

		getCommandContainer().executeCommand(command);
		return command.getExigencias();
	}

	/**
	 * Nothing is read back from the command, so the caller sees only the changes the command makes
	 * to the passed entity itself.
	 */
	public void salvarExigencia(ExigenciaEntity exigencia) throws BaseException {
		CommandSalvarExigencia command = getCommandSalvarExigencia();
		command.setExigencia(exigencia);

		getCommandContainer().executeCommand(command);
	}

	public void excluirExigencia(ExigenciaEntity exigencia) throws BaseException {
		CommandExcluirExigencia command = getCommandExcluirExigencia();
		command.setExigencia(exigencia);

		getCommandContainer().executeCommand(command);
	}

}
