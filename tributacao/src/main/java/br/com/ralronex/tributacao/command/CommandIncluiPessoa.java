/*
 * Command contract that takes a PessoaEntity via setPessoa and hands a PessoaEntity back via
 * getPessoa.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

public interface CommandIncluiPessoa extends Command {
    void setPessoa(PessoaEntity pessoa);

    PessoaEntity getPessoa();
}
