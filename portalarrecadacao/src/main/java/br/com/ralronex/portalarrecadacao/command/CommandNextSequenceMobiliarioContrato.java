/*
 * Transactional command contract with no inputs that returns a Long sequence.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;

public interface CommandNextSequenceMobiliarioContrato  extends CommandTransactional {
	public Long getSequence();
	
}
