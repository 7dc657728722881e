/*
 * Command contract that needs no input and exposes a list of TipoInscricaoAlvaraEntity, like the
 * situacao listing contract.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

public interface CommandConsultaTodosTipoInscricaoAlvara extends Command {

	public List<TipoInscricaoAlvaraEntity> getListaTipoInscricaoAlvara();
	
}
