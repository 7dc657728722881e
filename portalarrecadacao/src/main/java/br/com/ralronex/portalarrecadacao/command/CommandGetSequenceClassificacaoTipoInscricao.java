/*
 * Transactional command contract with no inputs that returns a Long from getSequence.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;

public interface CommandGetSequenceClassificacaoTipoInscricao extends CommandTransactional{
	public Long getSequence();
}
