/*
 * Transactional command contract with three String inputs (prefix, token and protocol) and a
 * primitive boolean result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;

public interface CommandProcessaSolicitacaoBaixaRedeSim extends CommandTransactional {

	void setPrefix(String prefix);

	void setToken(String token);

	void setProtocolo(String protocolo);
	
	public boolean getResultado();

}
