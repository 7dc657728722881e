/*
 * Command contract that takes two Strings, modulo and parametro, and returns a String valor.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandGetTableParametroGeral extends Command {
	public void setModulo(String modulo);
	public void setParametro(String parametro);
	public String getValor();
}
