/*
 * Command contract that takes the Strings modulo and acessToken and returns the reply as a
 * JSONObject.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

import net.sf.json.JSONObject;

public interface CommandGetUsuarioOauth extends Command{
	public void setModulo(String modulo);
	public JSONObject getResposta();
	public void setAcessToken(String acessToken);
}
