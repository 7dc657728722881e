/*
 * Command contract that takes an array of tiposCadastros and a PessoaEntity and answers
 * cadastroExiste as a primitive boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

public interface CommandVerificarCadastroGeralPorTipo extends Command {
	public void setTiposCadastros(Long[] tiposCadastros);
	public void setPessoa(PessoaEntity pessoa);
	public boolean getCadastroExiste();
}
