/*
 * Transactional command contract whose one input is a ParametroAlvaraEntity; it declares no
 * getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;

public interface CommandSalvarParametroAlvara extends CommandTransactional {

    public void setParametroAlvara(ParametroAlvaraEntity parametroAlvara);

}
