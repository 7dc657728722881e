/*
 * Command contract that takes a CadastroMobiliarioEntity and answers with a primitive boolean from
 * isIsento, so the result cannot be null.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

public interface CommandCadastroMobiliarioIsento extends Command{
	void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario);
	boolean isIsento();

}
