/*
 * Command contract that takes a cpfCnpj string and exposes a single PessoaEntity through
 * getPessoa.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

public interface CommandCarregaPessoaPorCpfCnpj extends Command {
    PessoaEntity getPessoa();
    void setCpfCnpj(String cpfCnpj);
}
