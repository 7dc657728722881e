/*
 * CommandTransactional contract that takes a CadastroGeralAiseEntity through setCadastroGeral and
 * returns a CadastroGeralAiseEntity through getCadastroGeral.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;

public interface CommandSalvaCadastroGeralAvulso extends CommandTransactional {
    void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral);

    CadastroGeralAiseEntity getCadastroGeral();
}
