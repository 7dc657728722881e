/*
 * Declares a transactional command type whose one added member supplies the LaudoExigidoEntity it
 * operates on.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;

public interface CommandExcluirLaudoExigido extends CommandTransactional {

	public void setLaudoExigido(LaudoExigidoEntity laudoExigido);

}
