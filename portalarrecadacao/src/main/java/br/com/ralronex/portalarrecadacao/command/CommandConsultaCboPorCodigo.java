/*
 * Transactional command contract that takes a String codigoAtividade and returns a single
 * RhCboEntity as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;

public interface CommandConsultaCboPorCodigo extends CommandTransactional {

	public void setCodigoAtividade(String codigoAtividade);
	
	public RhCboEntity getCbo();
	
}
