/*
 * Declares a transactional counterpart to CommandGerarDebito that takes a user, a password and one
 * GeraDebitoWebEnvio object in place of separate fields, and returns a GeraDebitoWeb.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebitoWeb;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebitoWebEnvio;

public interface CommandGerarDebitoWeb extends CommandTransactional {
	
	public GeraDebitoWeb getGerarDebito();

	public void setUsuario(String user);

	public void setSenha(String senha);

	public void setEnvio(GeraDebitoWebEnvio envio);

}
