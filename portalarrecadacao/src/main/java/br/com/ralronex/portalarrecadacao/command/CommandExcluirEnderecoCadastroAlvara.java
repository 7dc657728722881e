/*
 * Extends CommandTransactional with one setter, through which a caller passes an
 * EnderecoCadastroAlvaraEntity from the tributacao aise domain package.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;

public interface CommandExcluirEnderecoCadastroAlvara extends CommandTransactional {
	
	public void setEnderecoCadastroAlvara(EnderecoCadastroAlvaraEntity enderecoCadastroAlvara);

}
