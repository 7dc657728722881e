/*
 * Answers entity-level configuration questions by running one command per question: the current
 * entity, integration flags, parameters per entity and exercicio, general parameter values, system
 * registration validity and the principal entity. Each method fetches its command from an abstract
 * getter, sets any inputs, executes it through the base command container and returns a single
 * value read from that same command afterwards.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarEntidadePrincipal;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaParametrosEntidade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarEntidade;
import br.com.ralronex.portalarrecadacao.command.CommandValidarRegistroSistema;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaIntegradoGeo;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaIntegradoISSFacil;
import br.com.ralronex.tributacao.command.CommandGetValorParamGeral;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ParametroEntidadeExercicioEntity;

import java.util.List;

public abstract class FacadeEntidade  extends Facade {

	/**
	 * Constant serialization id; changing it breaks deserialization of instances written with the
	 * old value.
	 */
	private static final long serialVersionUID = 1L;

	protected abstract CommandCarregarEntidade getCommandCarregarEntidade();
	protected abstract CommandVerificaIntegradoGeo getCommandVerificaIntegradoGeo();
	protected abstract CommandCarregaParametrosEntidade getCommandCarregaParametrosEntidade();
	/**
	 * This getter's name differs from the public method that uses it,
	 * verificaIntegradoLoginExterno, so search by both names when tracing that flag.
	 */
	protected abstract CommandVerificaIntegradoISSFacil getCommandVerificaIntegracaoIssFacil();
	protected abstract CommandGetValorParamGeral getCommandGetValorParametroGeral();
	protected abstract CommandValidarRegistroSistema getCommandValidarRegistroSistema();
	protected abstract CommandBuscarEntidadePrincipal getCommandBuscarEntidadePrincipal();

	public FacadeEntidade() {
		super();
	}

	public EntidadeTributacaoEntity getEntidade() throws BaseException {
		CommandCarregarEntidade commandCarregaEntidade = getCommandCarregarEntidade();
		getCommandContainer().executeCommand(commandCarregaEntidade);
		return commandCarregaEntidade.getEntidade();
	}

	/**
	 * Returned as the wrapper Boolean, so a null coming from the command's getter would reach the
	 * caller instead of being turned into false.
	 */
	public Boolean verificaIntegradoGeo() throws BaseException {
		CommandVerificaIntegradoGeo commandVerificaIntegradoGeo = getCommandVerificaIntegradoGeo();
		getCommandContainer().executeCommand(commandVerificaIntegradoGeo);
		return commandVerificaIntegradoGeo.getIntegradoGeo();
	}

	/**
	 * Both ids are passed as Long and set before execution, and the command's parameter list is
	 * returned directly.
	 */
	public List<ParametroEntidadeExercicioEntity> carregaParametros (Long entidade, Long exercicio) throws BaseException {
		CommandCarregaParametrosEntidade command = getCommandCarregaParametrosEntidade();
		command.setEntidade(entidade);
		command.setExercicio(exercicio);
		getCommandContainer().executeCommand(command);
		return command.getParametros();
	}

	public Boolean verificaIntegradoLoginExterno() throws BaseException {
		CommandVerificaIntegradoISSFacil commandVerificaIntegradoISSFacil = getCommandVerificaIntegracaoIssFacil();
		getCommandContainer().executeCommand(commandVerificaIntegradoISSFacil);
		return commandVerificaIntegradoISSFacil.getIntegradoLoginExterno();
	}
	
	/**
	 * Uses a command type from the tributacao package rather than portalarrecadacao; the module
	 * name and parameter key are set, and the value comes back as a String.
	 */
	public String getParametroGeralPorModulo(String modulo, String parametro) throws BaseException {
		CommandGetValorParamGeral command = getCommandGetValorParametroGeral();
		command.setModulo(modulo);
		command.setParametro(parametro);
		getCommandContainer().executeCommand(command);
		return command.getValor();
	}

	/**
	 * The entity and module name are both set before the command runs, and validity is read from
	 * isValido afterwards.
	 */
	public boolean isRegistroSistemaValido (EntidadeTributacaoEntity entidade, String modulo) throws BaseException {
		CommandValidarRegistroSistema command = getCommandValidarRegistroSistema();
		command.setEntidade(entidade);
		command.setModulo(modulo);
		getCommandContainer().executeCommand(command);
		return command.isValido();
	}
	
	/**
	 * Takes no input; the principal entity is whatever getEntidadePrincipal holds once the command
	 * has executed.
	 */
	public EntidadeAiseEntity buscarEntidadePrincipal() throws BaseException {
		CommandBuscarEntidadePrincipal command = getCommandBuscarEntidadePrincipal();
		getCommandContainer().executeCommand(command);
		return command.getEntidadePrincipal();
	}
}
