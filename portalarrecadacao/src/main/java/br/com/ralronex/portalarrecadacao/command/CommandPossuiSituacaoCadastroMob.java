/*
 * Command contract that checks a CadastroMobiliarioEntity against a String array of situations and
 * returns the answer as a Boolean wrapper, which may be null.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

public interface CommandPossuiSituacaoCadastroMob extends Command {

	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario);
	
	public void setSituacoes(String[] situacoes);
	
	public Boolean isSituacaoCadastro();
	
}
