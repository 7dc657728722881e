/*
 * Transactional command contract that takes an EnderecoCadastroAlvaraEntity through its setter and
 * returns an EnderecoCadastroAlvaraEntity through getEnderecoCadastroAlvara.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;

public interface CommandSalvarEnderecoCadastroAlvara extends CommandTransactional {

    public EnderecoCadastroAlvaraEntity getEnderecoCadastroAlvara();
    public void setEnderecoCadastroAlvara(EnderecoCadastroAlvaraEntity enderecoCadastroAlvara);
}
