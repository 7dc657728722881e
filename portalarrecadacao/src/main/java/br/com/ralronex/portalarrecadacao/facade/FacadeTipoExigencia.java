/*
 * Loads, saves and removes TipoExigenciaEntity records, delegating each operation to a command
 * obtained from an abstract getter that a subclass implements. The two loads set no input and read
 * the resulting list after execution. Save and remove set the entity and return nothing, so
 * failure surfaces only as a BaseException from the container.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaTodosTipoExigencia;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTiposExigenciaAtivos;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverTipoExigencia;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarTipoExigencia;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;

import java.util.List;

public abstract class FacadeTipoExigencia extends Facade {
	
	private static final long serialVersionUID = -3732217454959967960L;
	
	protected abstract CommandCarregaTodosTipoExigencia getCommandCarregaTodosTipoExigencia();
	protected abstract CommandCarregarTiposExigenciaAtivos getCommandCarregarTiposExigenciaAtivos();
	protected abstract CommandRemoverTipoExigencia getCommandRemoverTipoExigencia();
	protected abstract CommandSalvarTipoExigencia getCommandSalvarTipoExigencia();

	/**
	 * Retorna todos tipo exigencia
	 * @return List de TipoExigenciaEntity
	 * @throws BaseException BaseException
	 */
	public List<TipoExigenciaEntity> carregarTodosTipoExigencia() throws BaseException {
		
		// Returns every type as read from getTiposExigencias. carregarTiposExigenciaAtivos below
		// uses a separate command and accessor for the active ones.
		final CommandCarregaTodosTipoExigencia command = this.getCommandCarregaTodosTipoExigencia();
		this.getCommandContainer().executeCommand(command);
		return command.getTiposExigencias();
	}

	/**
	 * Retorna todos tipo de exigência ativos
	 * @return List de TipoExigenciaEntity
	 * @throws BaseException BaseException
	 */
	public List<TipoExigenciaEntity> carregarTiposExigenciaAtivos() throws BaseException {
		
		final CommandCarregarTiposExigenciaAtivos command = this.getCommandCarregarTiposExigenciaAtivos();
		this.getCommandContainer().executeCommand(command);
		return command.getTiposExigenciaAtivos();
	}

	/**
	 * Realiza gravação de Tipo Exigência 
	 * @param tipoExigencia tipoExigencia
	 * @throws BaseException BaseException
	 */
	public void salvarTipoExigencia(TipoExigenciaEntity tipoExigencia) throws BaseException {
		
		// The entity is handed to the command as given; whether the command inserts or updates it
		// is not decided here.
		final CommandSalvarTipoExigencia command = this.getCommandSalvarTipoExigencia();
		command.setTipoExigencia(tipoExigencia);

		this.getCommandContainer().executeCommand(command);
		
	}
	
	/**
	 * Realiza a remoção do Tipo Exigência  
	 * @param tipoExigencia tipoExigencia
	 * @throws BaseException BaseException
	 */
	public void removerTipoExigencia(TipoExigenciaEntity tipoExigencia) throws BaseException {

		// Removal takes the whole entity rather than an id, and nothing is read back after
		// execution.
		final CommandRemoverTipoExigencia command = this.getCommandRemoverTipoExigencia();
		command.setTipoExigencia(tipoExigencia);

		this.getCommandContainer().executeCommand(command);
	
	}
}
