/*
 * Command contract that takes a String named documento through setCnpjCpf and exposes a
 * PessoaEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

public interface CommandVerificaCadastroPessoaDuplicado extends Command {

    void setCnpjCpf(String documento);

    PessoaEntity getPessoa();
}
