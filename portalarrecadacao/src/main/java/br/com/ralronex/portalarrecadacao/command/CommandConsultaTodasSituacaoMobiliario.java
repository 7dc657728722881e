/*
 * Command contract with no input setter; it only exposes a list of SituacaoMobiliarioEntity as its
 * result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;

import java.util.List;

public interface CommandConsultaTodasSituacaoMobiliario extends Command {

	public List<SituacaoMobiliarioEntity> getListaSituacaoMobiliario();
	
}
