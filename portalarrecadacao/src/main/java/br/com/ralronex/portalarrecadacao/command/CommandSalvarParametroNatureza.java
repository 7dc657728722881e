/*
 * Transactional command contract that takes one ParametroAlvaraNaturezaEntity through
 * setParametroNatureza and declares nothing to read back.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;

public interface CommandSalvarParametroNatureza extends CommandTransactional {

    public void setParametroNatureza(ParametroAlvaraNaturezaEntity parametroNatureza);

}
