/*
 * Command contract that takes a codigoCnae string and answers with a primitive boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandVerificarCnaePermitidoMeiPrestador extends Command {
	public void setCodigoCnae(String codigoCnae);
	public boolean isCnaePermitidoParaMeiPrestador();
}
