/*
 * Command contract with no input that exposes a list of TipoLogradouroEntity through
 * getTiposLogradouro.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.TipoLogradouroEntity;

import java.util.List;

public interface CommandCarregarTiposLogradouro extends Command {

    List<TipoLogradouroEntity> getTiposLogradouro();
}
