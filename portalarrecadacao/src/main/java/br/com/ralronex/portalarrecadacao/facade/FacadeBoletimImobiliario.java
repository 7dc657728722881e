/*
 * Runs a validation command on one property record through the inherited command container. The
 * outcome can only show up as a thrown BaseException, since the method returns nothing.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandValidarBoletimImobiliarioConcessaoAlvaraNaoPermitida;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

public abstract class FacadeBoletimImobiliario extends Facade {
	
	private static final long serialVersionUID = -7147272144155747303L;

	protected abstract CommandValidarBoletimImobiliarioConcessaoAlvaraNaoPermitida getCommandValidarBoletimImobiliarioConcessaoAlvaraNaoPermitida();
	
	/**
	 * The record is set on the command before executeCommand runs. There is no null check here, so
	 * whatever is passed goes straight to the command.
	 */
	public void validarBoletimCadastroNaoAutorizadoParaEmitirAlvara(CadastroImobiliarioEntity cadastroImobiliario) throws BaseException {
		CommandValidarBoletimImobiliarioConcessaoAlvaraNaoPermitida command = getCommandValidarBoletimImobiliarioConcessaoAlvaraNaoPermitida();
		command.setCadastroImobiliario(cadastroImobiliario);
		getCommandContainer().executeCommand(command);
	}

}
