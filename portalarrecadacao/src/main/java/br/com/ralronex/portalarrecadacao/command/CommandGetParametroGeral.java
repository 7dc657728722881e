/*
 * Command contract that takes a ParametroGeralEnum through setParam and returns a String from
 * getValorParametro.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroGeralEnum;

public interface CommandGetParametroGeral extends Command {

	public void setParam(ParametroGeralEnum param);
	public String getValorParametro();
}
