/*
 * CommandTransactional contract that takes a UsuarioEntity via setUsuario and hands a
 * UsuarioEntity back via getUsuario.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

public interface CommandIncluiUsuario extends CommandTransactional {
    void setUsuario(UsuarioEntity usuario);

    UsuarioEntity getUsuario();
}
