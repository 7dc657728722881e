/*
 * Wraps address lookups and saves in commands fetched from abstract getters and run through the
 * base command container. City and street-type lookups return lists read from their commands,
 * while the two save methods return the entity the command holds after execution.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCidadesByUF;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTiposLogradouro;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarBairro;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarLogradouro;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLogradouroEntity;

import java.util.List;

public abstract class FacadeEndereco extends Facade {

	/**
	 * Fixed serialization id; altering it invalidates previously serialized instances.
	 */
	private static final long serialVersionUID = 2901319003600939661L;
	
	protected abstract CommandCarregaCidadesByUF getCommandCarregaCidadesByUF();
	protected abstract CommandCarregarTiposLogradouro getCommandCarregarTiposLogradouro();
	protected abstract CommandSalvarBairro getCommandSalvarBairro();
	protected abstract CommandSalvarLogradouro getCommandSalvarLogradouro();
	
	public FacadeEndereco() {
		super();		
	}

	/**
	 * The free-text query is passed as the command's description and the state code as its UF;
	 * neither is checked here, so null or empty values reach the command as given.
	 */
	public List<CidadeEntity> getCidadesByUF(String query, String uf) throws BaseException {
		CommandCarregaCidadesByUF command = getCommandCarregaCidadesByUF();
		command.setDescricao(query);
		command.setUF(uf);
		getCommandContainer().executeCommand(command);
		return command.getCidades();
	}
	
	public List<TipoLogradouroEntity> carregarTiposLogradouro() throws BaseException {
		CommandCarregarTiposLogradouro command = getCommandCarregarTiposLogradouro();
		getCommandContainer().executeCommand(command);
		return command.getTiposLogradouro();
	}
	
	/**
	 * Returns the bairro read back from the command rather than the argument; whether they are the
	 * same object depends on the command, so callers should keep the returned reference.
	 */
	public BairroEntity salvarBairro (BairroEntity bairro) throws BaseException {
		CommandSalvarBairro command = getCommandSalvarBairro();
		command.setBairro(bairro);
		getCommandContainer().executeCommand(command);
		return command.getBairro();
	}
	
	/**
	 * Same contract as salvarBairro: the logradouro returned is the one read from the command
	 * after execution.
	 */
	public LogradouroEntity salvarLogradouro (LogradouroEntity logradouro) throws BaseException {
		CommandSalvarLogradouro command = getCommandSalvarLogradouro();
		command.setLogradouro(logradouro);
		getCommandContainer().executeCommand(command);
		return command.getLogradouro();
	}
	
}
