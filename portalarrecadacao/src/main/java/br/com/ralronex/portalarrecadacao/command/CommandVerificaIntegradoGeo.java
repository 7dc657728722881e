/*
 * Transactional command contract with no inputs that exposes the integradoGeo Boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;

public interface CommandVerificaIntegradoGeo extends CommandTransactional {
	public Boolean getIntegradoGeo();
}
