/*
 * Command contract that takes a Long id and exposes one TipoTelefoneEntity through
 * getTipoTelefone.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.TipoTelefoneEntity;

public interface CommandCarregaTipoTelefonePorId extends Command {
    void setId(Long id);

    TipoTelefoneEntity getTipoTelefone();
}
