/*
 * Command contract that takes a cnpjCpf string and exposes one UsuarioEntity through getUsuario.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

public interface CommandVerificaLogin extends Command {
    void setCnpjCpf(String cnpjCpf);

    UsuarioEntity getUsuario();
}
