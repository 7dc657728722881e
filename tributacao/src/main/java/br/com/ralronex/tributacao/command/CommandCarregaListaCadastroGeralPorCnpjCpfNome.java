/*
 * Command contract taking nome and cnpjCpf Strings and returning a list of
 * CadastroGeralAiseEntity. The parameter of setCnpjCpf is named cnpj.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;

import java.util.List;

public interface CommandCarregaListaCadastroGeralPorCnpjCpfNome extends Command {

	List<CadastroGeralAiseEntity> getListaCadastroGeralPorCnpjCpfNome();

	void setNome(String nome);

	void setCnpjCpf(String cnpj);

}
