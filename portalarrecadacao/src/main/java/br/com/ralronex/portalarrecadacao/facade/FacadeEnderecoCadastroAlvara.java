/*
 * Fronts lookup, save and delete of alvara registration addresses, each backed by its own command
 * from an abstract getter and run through the base command container. Two lookups return a single
 * entity, by description or by code. A third returns every match for a code as a list. Save
 * returns the entity read back from its command, and delete returns nothing.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaEnderecoPorCodigo;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaEnderecoPorDescricao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaEnderecosPorCodigo;
import br.com.ralronex.portalarrecadacao.command.CommandExcluirEnderecoCadastroAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarEnderecoCadastroAlvara;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;

import java.util.List;

public abstract class FacadeEnderecoCadastroAlvara extends Facade {

	/**
	 * Constant serialization id; changing it breaks deserialization of instances written with the
	 * old value.
	 */
	private static final long serialVersionUID = 1L;
	
	protected abstract CommandCarregaEnderecoPorDescricao getCommandCarregaEnderecoPorDescricao();
	protected abstract CommandCarregaEnderecoPorCodigo getCommandCarregaEnderecoPorCodigo();
	protected abstract CommandCarregaEnderecosPorCodigo getCommandCarregaEnderecosPorCodigo();
	protected abstract CommandSalvarEnderecoCadastroAlvara getCommandSalvarEnderecoCadastroAlvara();
	protected abstract CommandExcluirEnderecoCadastroAlvara getCommandExcluirEnderecoCadastroAlvara();
	
	public FacadeEnderecoCadastroAlvara() {
		super();		
	}

	/**
	 * The description is passed unchecked, and the single result is read through
	 * getEnderecoCadastroGeral after execution.
	 */
	public EnderecoCadastroAlvaraEntity getEnderecoPorDescricao (String descricao) throws BaseException {
		CommandCarregaEnderecoPorDescricao command = getCommandCarregaEnderecoPorDescricao();
		command.setDescricao(descricao);
		getCommandContainer().executeCommand(command);
		return command.getEnderecoCadastroGeral();
	}
	
	/**
	 * Single-result lookup by code; getEnderecosPorCodigo below uses a different command and
	 * returns the list form for the same code argument.
	 */
	public EnderecoCadastroAlvaraEntity getEnderecoPorCodigo (Long codigo) throws BaseException {
		CommandCarregaEnderecoPorCodigo command = getCommandCarregaEnderecoPorCodigo();
		command.setCodigo(codigo);
		getCommandContainer().executeCommand(command);
		return command.getEnderecoCadastroGeral();
	}	
	
	public List<EnderecoCadastroAlvaraEntity> getEnderecosPorCodigo (Long codigo) throws BaseException {
		CommandCarregaEnderecosPorCodigo command = getCommandCarregaEnderecosPorCodigo();
		command.setCodigo(codigo);
		getCommandContainer().executeCommand(command);
		return command.getEnderecos();
	}	
	
	/**
	 * Returns what the command holds after running, which need not be the argument object, so
	 * callers should keep the returned reference.
	 */
	public EnderecoCadastroAlvaraEntity salvar (EnderecoCadastroAlvaraEntity enderecoCadastroAlvara) throws BaseException {
		CommandSalvarEnderecoCadastroAlvara command = getCommandSalvarEnderecoCadastroAlvara();
		command.setEnderecoCadastroAlvara(enderecoCadastroAlvara);
		getCommandContainer().executeCommand(command);
		return command.getEnderecoCadastroAlvara();
	}
	
	/**
	 * Nothing is read back; a BaseException from execution propagates unchanged.
	 */
	public void excluir (EnderecoCadastroAlvaraEntity enderecoCadastroAlvara) throws BaseException {
		CommandExcluirEnderecoCadastroAlvara command = getCommandExcluirEnderecoCadastroAlvara();
		command.setEnderecoCadastroAlvara(enderecoCadastroAlvara);
		getCommandContainer().executeCommand(command);
	}	
}
