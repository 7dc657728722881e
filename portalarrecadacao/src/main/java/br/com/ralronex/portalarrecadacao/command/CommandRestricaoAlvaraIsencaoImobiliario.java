/*
 * Transactional command contract that takes a CadastroImobiliarioEntity and reports a restriction
 * flag as a primitive boolean through getRestricao.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

public interface CommandRestricaoAlvaraIsencaoImobiliario extends CommandTransactional {
	
	public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario);
	
	public boolean getRestricao();

}
