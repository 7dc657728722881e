/*
 * Transactional command contract that takes one RegimeFiscalPeriodoRealAiseEntity through
 * setRegimeFiscalPeriodo and exposes no getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.RegimeFiscalPeriodoRealAiseEntity;

public interface CommandSalvarRegimeFiscalPeriodo extends CommandTransactional {

    public void setRegimeFiscalPeriodo(RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodo);

}
