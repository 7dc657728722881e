/*
 * Takes a primitive long codigoIbge and a boolean flag and returns a String from getNomeCidade.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandGetCidade extends Command  {
	
	public void setCodigo(long codigoIbge);
	
	public void setComDigitoVerificador(boolean isComDigitoVerificador);

	public String getNomeCidade();

}
