/*
 * Transactional command contract with one input, an EntidadeAiseEntity, and no getter for results.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;

public interface CommandSalvarEntidade extends CommandTransactional {

    public void setEntidade(EntidadeAiseEntity entidadeAiseEntity);

}
