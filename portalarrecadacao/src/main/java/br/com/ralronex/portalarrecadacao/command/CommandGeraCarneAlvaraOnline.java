/*
 * Takes a debito string and a boxed Boolean flag and returns a String from getCarne.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandGeraCarneAlvaraOnline extends Command  {
	
	public void setDebito(String debito);
	
	public void setEmiteCotaUnica(Boolean emiteCotaUnica);

	public String getCarne();

}
