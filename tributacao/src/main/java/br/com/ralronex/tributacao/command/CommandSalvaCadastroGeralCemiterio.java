/*
 * Same signature as the avulso variant: a CadastroGeralAiseEntity goes in through setCadastroGeral
 * and one comes back from getCadastroGeral, within a CommandTransactional.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;

public interface CommandSalvaCadastroGeralCemiterio extends CommandTransactional {
    void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral);

    CadastroGeralAiseEntity getCadastroGeral();
}
