/*
 * Transactional command contract that takes a LogradouroEntity and returns a LogradouroEntity
 * through getLogradouro.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;

public interface CommandSalvarLogradouro extends CommandTransactional {

    public void setLogradouro(LogradouroEntity logradouro);

    public LogradouroEntity getLogradouro();
}
