/*
 * CommandTransactional contract that takes a CadastroMobiliarioEntity through
 * setCadastroMobiliario and exposes a CadastroMobiliarioEntity through getCadastroMobiliario.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

public interface CommandSalvarCadastroMobiliario extends CommandTransactional {
    void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario);

    CadastroMobiliarioEntity getCadastroMobiliario();
}
