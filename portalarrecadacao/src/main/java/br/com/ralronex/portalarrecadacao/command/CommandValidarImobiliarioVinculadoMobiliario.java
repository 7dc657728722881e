/*
 * Command contract with one setter for a CadastroMobiliarioEntity; it declares no getter and no
 * other member.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

public interface CommandValidarImobiliarioVinculadoMobiliario extends Command {

    void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario);
}
