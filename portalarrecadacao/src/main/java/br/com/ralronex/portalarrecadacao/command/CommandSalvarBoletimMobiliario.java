/*
 * Transactional command contract with one input, a BoletimMobiliarioEntity, and no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;

public interface CommandSalvarBoletimMobiliario extends CommandTransactional {

	public void setBoletimMobiliario(BoletimMobiliarioEntity boletimMobiliario);

}
