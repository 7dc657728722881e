/*
 * Transactional command contract that accepts an EixoPermitidoEntity and returns an
 * EixoPermitidoEntity through getEixoPermitido.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.EixoPermitidoEntity;

public interface CommandSalvarEixoPermitido extends CommandTransactional {

    public void setEixoPermitido(EixoPermitidoEntity eixoPermitido);

    public EixoPermitidoEntity getEixoPermitido();

}
