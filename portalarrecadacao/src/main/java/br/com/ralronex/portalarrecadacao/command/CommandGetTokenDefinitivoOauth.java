/*
 * Command contract that takes tokenTemp, modulo and redirect as Strings and returns the reply as a
 * JSONObject.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

import net.sf.json.JSONObject;

public interface CommandGetTokenDefinitivoOauth extends Command{
	public void setTokenTemp(String tokenTemp);
	public void setModulo(String modulo);
	public JSONObject getResposta();
	public void setRedirect(String redirect);
}
