/*
 * Command contract that takes a CadastroMobiliarioEntity through setCadastroMobiliario and exposes
 * a CadastroMobiliarioEntity through getCadastroMobiliario.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

public interface CommandSalvarMobiliarioDependencias extends Command {

    public CadastroMobiliarioEntity getCadastroMobiliario();
    public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario);

}
