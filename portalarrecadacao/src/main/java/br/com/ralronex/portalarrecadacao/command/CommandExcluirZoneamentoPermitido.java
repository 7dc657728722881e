/*
 * Extends CommandTransactional with a single setter, so a ZoneamentoPermitidoEntity is the only
 * input this contract exposes.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;

public interface CommandExcluirZoneamentoPermitido extends CommandTransactional {
	
	public void setZoneamentoPermitido(ZoneamentoPermitidoEntity zoneamentoPermitido);

}
