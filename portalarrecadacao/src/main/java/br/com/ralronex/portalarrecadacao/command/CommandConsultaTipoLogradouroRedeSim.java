/*
 * Transactional command contract that takes a Long tipoLogradouroAise value and returns a Long
 * tipoLogradouroRedeSim value.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;

public interface CommandConsultaTipoLogradouroRedeSim extends CommandTransactional {

	public void setTipoLogradouroAise(Long tipoLogradouroAise);

	public Long getTipoLogradouroRedeSim();
	
}
