/*
 * Command contract that takes a Modulo value and exposes a list of UsuarioEntity through
 * getUsuarios.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

public interface CommandCarregarUsuariosPorModulo extends Command {
    void setModulo(Modulo modulo);

    List<UsuarioEntity> getUsuarios();
}
