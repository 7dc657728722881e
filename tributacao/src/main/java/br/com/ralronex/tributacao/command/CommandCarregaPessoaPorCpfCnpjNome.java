/*
 * Command contract taking a cnpjCpf string and a name, and exposing one PessoaEntity through
 * getPessoa, unlike the list-returning variant that takes the same two inputs.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

public interface CommandCarregaPessoaPorCpfCnpjNome extends Command {
    PessoaEntity getPessoa();

    void setCnpjCpf(String cnpjCpf);

    void setNome(String nome);
}
