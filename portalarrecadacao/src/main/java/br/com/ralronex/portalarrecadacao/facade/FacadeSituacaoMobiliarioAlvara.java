/*
 * Wraps four commands for mobiliário situation records: a search by description, an update, a load
 * of every SituacaoMobiliarioEntity, and a check named for the junta comercial. Each method takes
 * its command from an abstract getter that a subclass implements and sets any input. It then runs
 * the command through the command container and, where there is a result, reads it afterwards from
 * the same command. BaseException is never caught here.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandAlterarSituacaoMobiliarioAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaSituacaoMobiliarioAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaTodasSituacaoMobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandSituacaoMobiliarioJuntaComercial;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;

import java.util.List;

public abstract class FacadeSituacaoMobiliarioAlvara extends Facade {

	private static final long serialVersionUID = 1L;
	
	protected abstract CommandConsultaSituacaoMobiliarioAlvara getCommandConsultaSituacaoMobiliarioAlvara();
	protected abstract CommandAlterarSituacaoMobiliarioAlvara getCommandAlterarSituacaoMobiliarioAlvara();
	protected abstract CommandConsultaTodasSituacaoMobiliario getCommandConsultaTodasSituacaoMobiliario();
	protected abstract CommandSituacaoMobiliarioJuntaComercial getCommandSituacaoMobiliarioJuntaComercial();

	/**
	 * 
	 * Busca a lista de SituacaoMobiliarioAlvaraEntity por descricao
	 * 
	 * @param descricao descricao
	 * @return List de SituacaoMobiliarioAlvaraEntity
	 * @throws BaseException
	 */
	public List<SituacaoMobiliarioAlvaraEntity> buscaSituacaoMobiliarioAlvaraPorDescricao(String descricao) throws BaseException {

		// The description string goes to the command unchanged; how it is matched is left to the
		// command.
		final CommandConsultaSituacaoMobiliarioAlvara command = this.getCommandConsultaSituacaoMobiliarioAlvara();
		command.setDescricao(descricao);

		this.getCommandContainer().executeCommand(command);
		return command.getListaSituacaoMobiliarioAlvara();
	}

	/**
	 * Realiza a alteração da situação mobiliario alvara
	 * 
	 * @param situacaoMobiliarioAlvara situacaoMobiliarioAlvara
	 * @throws BaseException BaseException
	 */
	public void alterarSituacaoMobiliarioAlvara(SituacaoMobiliarioAlvaraEntity situacaoMobiliarioAlvara) throws BaseException {

		// Nothing is read back after the update, so completion without an exception is the only
		// outcome the caller sees.
		final CommandAlterarSituacaoMobiliarioAlvara command = this.getCommandAlterarSituacaoMobiliarioAlvara();
		command.setSituacaoMobiliarioAlvara(situacaoMobiliarioAlvara);

		this.getCommandContainer().executeCommand(command);
	}

	/**
	 * Retorna uma lista de Situacao MObiliario
	 * @return lista de SituacaoMobiliarioEntity
	 * @throws BaseException BaseException
	 */
	public List<SituacaoMobiliarioEntity> findAllSituacaoMobiliario() throws BaseException {
		// No input is set; the whole list is read from the command once it has run.
		final CommandConsultaTodasSituacaoMobiliario command = this.getCommandConsultaTodasSituacaoMobiliario();
		this.getCommandContainer().executeCommand(command);
		return command.getListaSituacaoMobiliario();
	}

	public void existsSituacaoMobiliarioJuntaComercial() throws BaseException {
		// Sets no input and reads no result, so the method's only observable outcome is whether
		// executeCommand returns normally or throws BaseException.
		final CommandSituacaoMobiliarioJuntaComercial command = this.getCommandSituacaoMobiliarioJuntaComercial();
		this.getCommandContainer().executeCommand(command);
	}
}
