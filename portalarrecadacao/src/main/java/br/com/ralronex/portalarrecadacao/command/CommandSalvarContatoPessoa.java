/*
 * Command contract whose only input is a ContatoPessoaEntity, since execute takes no arguments.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;

public interface CommandSalvarContatoPessoa extends Command {

    public void setContatoPessoa(ContatoPessoaEntity contatoPessoa);

}
