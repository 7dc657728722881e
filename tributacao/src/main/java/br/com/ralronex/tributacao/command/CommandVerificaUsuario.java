/*
 * Command contract that takes a single usuarioOuCpfCnpj string and exposes one UsuarioEntity
 * through getUsuario.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

public interface CommandVerificaUsuario extends Command {
    void setUsuarioOuCpfCnpj(String usuarioOuCpfCnpj);

    UsuarioEntity getUsuario();
}
