/*
 * Command contract that takes userName and password as Strings and returns a String userKey.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandLoginWS extends Command {
	public void setUserName(String userName);
	public void setPassword(String password);
	public String getUserKey();
}
