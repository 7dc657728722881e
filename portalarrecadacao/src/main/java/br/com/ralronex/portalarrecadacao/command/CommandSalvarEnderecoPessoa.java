/*
 * Command contract whose only input is a PessoaEntity supplied through setPessoa.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

public interface CommandSalvarEnderecoPessoa extends Command {

    public void setPessoa(PessoaEntity pessoa);

}
