/*
 * Declares a transactional command type whose only added member is a setter that takes the
 * EixoPermitidoEntity to act on.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.EixoPermitidoEntity;

public interface CommandExcluirEixoPermitido extends CommandTransactional {
	
	public void setEixoPermitido(EixoPermitidoEntity eixoPermitido);

}
