/*
 * Contract for a Command with no inputs that exposes a list of TipoTelefoneEntity through
 * getListaTipoTelefone.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.TipoTelefoneEntity;

import java.util.List;

public interface CommandCarregaListaTipoTelefone extends Command {
    List<TipoTelefoneEntity> getListaTipoTelefone();
}
