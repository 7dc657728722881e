/*
 * Command contract that takes a Long through setCodigo and returns a single ExigenciaRedeSimEntity
 * from getExigenciaRedeSimPorCodigo.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;

public interface CommandGetExigenciaRedeSimPorCodigo extends Command{
	public void setCodigo(Long codigo);
	public ExigenciaRedeSimEntity getExigenciaRedeSimPorCodigo();
}
