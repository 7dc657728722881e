/*
 * Transactional command contract that takes a CadastroImobiliarioEntity and returns
 * patrimonioPublico as a primitive boolean, so the result can never be null.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

public interface CommandVerificaPatrimonioPublicoMunicipalByImobiliario extends CommandTransactional {
	public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario);
	public boolean getPatrimonioPublico();
}
