/*
 * Transactional command that takes a LaudoAlvaraEntity through setLaudo and hands back the same
 * type from getLaudo.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;

public interface CommandSalvarLaudoAlvara extends CommandTransactional {

    public void setLaudo(LaudoAlvaraEntity laudo);

    public LaudoAlvaraEntity getLaudo();

}
