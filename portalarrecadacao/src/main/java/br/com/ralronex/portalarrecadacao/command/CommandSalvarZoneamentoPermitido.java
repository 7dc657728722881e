/*
 * Command contract extending CommandTransactional that pairs a setter and a getter for
 * ZoneamentoPermitidoEntity, so a caller sets the input and reads an entity back.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;

public interface CommandSalvarZoneamentoPermitido extends CommandTransactional{

    void setZoneamentoPermitido(ZoneamentoPermitidoEntity zoneamentoPermitido);

    ZoneamentoPermitidoEntity getZoneamentoPermitido();

}
