/*
 * Declares a Command that takes a cnpj string and returns one PessoaEntity from getPessoa.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

public interface CommandCarregaPessoaPossuiMobiliario extends Command {

	public void setCnpj(String cnpj);

	public PessoaEntity getPessoa();

}
