/*
 * Contract for a transactional command that is given a CadastroImobiliarioEntity and reports
 * whether an alvara exists as a primitive boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

public interface CommandVerificaExisteAlvaraPorEndereco extends CommandTransactional {
	public boolean isExisteAlvara();
	public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario);
}
