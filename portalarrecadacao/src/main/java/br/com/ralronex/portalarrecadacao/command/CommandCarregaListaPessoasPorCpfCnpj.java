/*
 * Declares a Command that takes a cpfCnpj string and returns a list of PessoaEntity from
 * getPessoas.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

import java.util.List;

public interface CommandCarregaListaPessoasPorCpfCnpj extends Command {
	
	public List<PessoaEntity> getPessoas();
	
	public void setCpfCnpj(String cpfCnpj);
	
}
