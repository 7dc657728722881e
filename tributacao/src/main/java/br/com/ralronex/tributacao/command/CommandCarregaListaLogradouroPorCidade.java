/*
 * Contract for a CommandTransactional that takes a Long city code and a logradouro description
 * through setters and exposes a LogradouroEntity list via getEnderecos.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;

import java.util.List;

public interface CommandCarregaListaLogradouroPorCidade extends CommandTransactional {
    void setCodCidade(Long codCidade);
    void setDescLogradouro(String desc);

    List<LogradouroEntity> getEnderecos();
}
