/*
 * Contract for a Command that takes a cpfCnpj string and a name through setters and returns a list
 * of PessoaEntity from getListaPessoa.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

import java.util.List;

public interface CommandCarregaListaPessoaPorCpfCnpjNome extends Command {
    List<PessoaEntity> getListaPessoa();

    void setCpfCnpj(String cpfCnpj);

    void setNome(String nome);
}
