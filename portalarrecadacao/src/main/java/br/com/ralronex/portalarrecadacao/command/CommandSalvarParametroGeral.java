/*
 * Transactional command contract whose one input is a ParametroGeralEntity from the tributacao
 * domain; it declares no getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;

public interface CommandSalvarParametroGeral extends CommandTransactional {

    public void setParametroGeral(ParametroGeralEntity parametroGeral);

}
