/*
 * Exposes five document-validation operations on alvará requests, each carried out by a command
 * object. Every public method asks a subclass-supplied getter for its command, copies its argument
 * onto that command, runs it through the container returned by getCommandContainer() inherited
 * from Facade, and, for the two methods with a result, reads that result back from the same
 * command afterward. Input must be set before executeCommand and output read only after it. No
 * BaseException is caught here, so failures reach the caller unchanged.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaModeloRespostaPorCodigo;
import br.com.ralronex.portalarrecadacao.command.CommandEfetivaAlteracaoSocio;
import br.com.ralronex.portalarrecadacao.command.CommandNotificarValidacaoDocumento;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarDocumento;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSolicitacaoAlvaraValidadeSefaz;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeSefazEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;

public abstract class FacadeValidacaoDocumentos extends Facade {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Subclasses decide how each command instance is built or obtained; the public methods below
	 * depend only on these five getters.
	 */
	protected abstract CommandSalvarDocumento getCommandSalvarDocumento();

	protected abstract CommandBuscaModeloRespostaPorCodigo getCommandBuscaModeloRespostaPorCodigo();

	protected abstract CommandSalvarSolicitacaoAlvaraValidadeSefaz getCommandSalvarSolicitacaoAlvaraValidadeSefaz();

	protected abstract CommandEfetivaAlteracaoSocio getCommandEfetivaAlteracaoSocio();

	protected abstract CommandNotificarValidacaoDocumento getCommandNotificarValidacaoDocumento();
	
	/**
	 * Salva o documento da solicitação de alvará.
	 * 
	 * @param documento
	 * @return SolicitacaoAlvaraDocumentoEntity
	 * @throws BaseException
	 */
	public SolicitacaoAlvaraDocumentoEntity salvarDocumento(SolicitacaoAlvaraDocumentoEntity documento) 
			throws BaseException {
		CommandSalvarDocumento command = getCommandSalvarDocumento();
		command.setDocumento(documento);
		// The command carries its own input, so setDocumento must run before execution for the
		// document to be seen.
		getCommandContainer().executeCommand(command);
		// The returned entity is whatever the command holds after execution, not necessarily the
		// same object passed in.
		return command.getDocumento();
	}
	
	/**
	 * Buscar modelo de resposta pelo código informado.
	 * 
	 * @param codigo
	 * @return ModeloRespostaEntity
	 * @throws BaseException
	 */
	public ModeloRespostaEntity buscaModeloRespostaByCodigo(Long codigo) 
			throws BaseException {
		CommandBuscaModeloRespostaPorCodigo command = getCommandBuscaModeloRespostaPorCodigo();
		command.setCodigo(codigo);
		getCommandContainer().executeCommand(command);
		// No null check is made here, so whatever the command leaves after execution, including an
		// empty result, is returned as is.
		return command.getModeloResposta();
	}

	/**
	 * Salvar a validade Sefaz da solicitação de alvará.
	 * 
	 * @param solicitacaoAlvaraValidadeSefaz
	 * @throws BaseException
	 */
	public void salvarValidadeSefaz(SolicitacaoAlvaraValidadeSefazEntity solicitacaoAlvaraValidadeSefaz)
			throws BaseException {
		CommandSalvarSolicitacaoAlvaraValidadeSefaz command = getCommandSalvarSolicitacaoAlvaraValidadeSefaz();
		command.setSolicitacaoAlvaraValidadeSefaz(solicitacaoAlvaraValidadeSefaz);
		// No result is read back; the caller learns of a failure only through a BaseException.
		getCommandContainer().executeCommand(command);
	}
	
	/**
	 * Efetivar a alteração de sócios da solicitação de alvará.
	 * 
	 * @param solicitacao
	 * @throws BaseException
	 */
	public void efetivaAlteracaoSocio(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandEfetivaAlteracaoSocio command = getCommandEfetivaAlteracaoSocio();
		command.setSolicitacaoAlvara(solicitacao);
		getCommandContainer().executeCommand(command);
	}

	/**
	 * Notifica a validação do documento.
	 * 
	 * @param documento
	 * @throws BaseException
	 */
	public void notificarValidacaoDocumento(SolicitacaoAlvaraDocumentoEntity documento)
			throws BaseException {
		CommandNotificarValidacaoDocumento command = getCommandNotificarValidacaoDocumento();
		command.setSolicitacaoAlvaraDocumentoEntity(documento);
		getCommandContainer().executeCommand(command);
	}	

}
