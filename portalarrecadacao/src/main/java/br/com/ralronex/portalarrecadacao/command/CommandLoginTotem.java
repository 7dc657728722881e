/*
 * Transactional command contract with no inputs that returns a String userKey.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;

public interface CommandLoginTotem extends CommandTransactional {

	public String getUserKey();
}
