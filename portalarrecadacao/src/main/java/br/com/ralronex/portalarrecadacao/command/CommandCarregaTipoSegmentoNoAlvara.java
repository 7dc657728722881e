/*
 * Command contract with no input setter that exposes a list of TipoSegmentoEntity through its
 * single getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.TipoSegmentoEntity;

import java.util.List;

public interface CommandCarregaTipoSegmentoNoAlvara extends Command {

    List<TipoSegmentoEntity> getTipoSegmento();

}
