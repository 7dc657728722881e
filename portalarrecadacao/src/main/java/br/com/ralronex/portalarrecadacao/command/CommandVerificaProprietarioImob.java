/*
 * Transactional command contract that is given cadMobiliario and cadImobiliario ids and answers
 * isProprietario as a Boolean, which may be null.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;

public interface CommandVerificaProprietarioImob extends CommandTransactional {
	public void setCadMobiliario(Long cadMobiliario);
	public void setCadImobiliario(Long cadImobiliario);
	public Boolean getIsProprietario();

}
