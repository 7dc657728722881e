/*
 * Command contract that takes two Strings, tokenTemp and modulo, and returns the reply as a
 * net.sf.json JSONObject.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

import net.sf.json.JSONObject;

public interface CommandGetDadosUsuarioByToken extends Command {
	public void setTokenTemp(String tokenTemp);
	public void setModulo(String modulo);
	public JSONObject getResposta();
}
