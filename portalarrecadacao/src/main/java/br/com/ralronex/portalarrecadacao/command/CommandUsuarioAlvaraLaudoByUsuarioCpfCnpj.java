/*
 * Command contract that takes one String, usuarioOuCpfCnpj, and exposes a UsuarioEntity through
 * its getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

public interface CommandUsuarioAlvaraLaudoByUsuarioCpfCnpj extends Command {

    void setUsuarioOuCpfCnpj(String usuarioOuCpfCnpj);

    UsuarioEntity getUsuario();

}
