/*
 * Command contract with one input, a CadastroRestricaoAlvaraEntity, and no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;

public interface CommandSalvarCadastroRestricao extends Command {
	
	public void setCadastroRestricao(CadastroRestricaoAlvaraEntity cadastroRestricao);

}
