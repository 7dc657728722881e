/*
 * Command contract that takes a Long id and exposes one PessoaEntity through getPessoa.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

public interface CommandRecuperarPessoaPorId extends Command {
    void setId(Long id);

    PessoaEntity getPessoa();
}
