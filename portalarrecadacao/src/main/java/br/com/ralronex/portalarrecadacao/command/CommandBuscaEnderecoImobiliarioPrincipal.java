/*
 * Command contract taking a Long codigo and returning an EnderecoCadastroGeralEntity through its
 * getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;

public interface CommandBuscaEnderecoImobiliarioPrincipal extends Command {

    void setCodigo(Long codigo);

    EnderecoCadastroGeralEntity getBuscaEnderecoImobiliarioPrincipal();

}
