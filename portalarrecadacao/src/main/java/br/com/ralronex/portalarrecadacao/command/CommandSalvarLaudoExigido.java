/*
 * Transactional command contract that takes a LaudoExigidoEntity through setLaudoExigido and
 * returns a LaudoExigidoEntity through getLaudoExigido.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;

public interface CommandSalvarLaudoExigido extends CommandTransactional {

    public void setLaudoExigido(LaudoExigidoEntity laudoExigido);

    public LaudoExigidoEntity getLaudoExigido();

}
