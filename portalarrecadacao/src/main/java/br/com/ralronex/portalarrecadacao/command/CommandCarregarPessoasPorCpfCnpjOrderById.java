/*
 * Command contract taking a cpfCnpj String via its setter and exposing a list of PessoaEntity
 * through getPessoas.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

import java.util.List;

public interface CommandCarregarPessoasPorCpfCnpjOrderById extends Command {

    List<PessoaEntity> getPessoas();

    void setCpfCnpj(String cpfCnpj);

}
