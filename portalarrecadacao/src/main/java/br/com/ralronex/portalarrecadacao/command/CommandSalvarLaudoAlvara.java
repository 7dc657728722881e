package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;

/**
 * The getter is named getLaudos but returns a single LaudoAlvaraEntity.
 */
public interface CommandSalvarLaudoAlvara extends CommandTransactional {

    public void setLaudo(LaudoAlvaraEntity laudo);

    public LaudoAlvaraEntity getLaudos();

}
