/*
 * Command contract taking one String via setUsuarioOuCpfCnpj and exposing a single UsuarioEntity
 * through getUsuario.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

public interface CommandCarregarRestricoesAlvaraPorUsuarioCpfCnpj extends Command {

    void setUsuarioOuCpfCnpj(String usuarioOuCpfCnpj);

    UsuarioEntity getUsuario();

}
