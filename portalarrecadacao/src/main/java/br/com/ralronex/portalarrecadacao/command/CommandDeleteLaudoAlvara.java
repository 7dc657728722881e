/*
 * Transactional command contract with one input, a LaudoAlvaraEntity, and no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;

public interface CommandDeleteLaudoAlvara extends CommandTransactional {
	
	public void setLaudoAlvara(LaudoAlvaraEntity laudoAlvara);

}
