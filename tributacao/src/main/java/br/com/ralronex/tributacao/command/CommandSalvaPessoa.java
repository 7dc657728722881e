/*
 * Command contract that takes a PessoaEntity and exposes a PessoaEntity back; it extends Command,
 * not CommandTransactional.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

public interface CommandSalvaPessoa extends Command {
    void setPessoa(PessoaEntity pessoa);

    PessoaEntity getPessoa();
}
