/*
 * Command contract taking a Long codigo via setCodigo and exposing one CadastroMobiliarioEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

public interface CommandCarregarMobiliarioPorCodigo extends Command {

    void setCodigo(Long codigo);

    CadastroMobiliarioEntity getCadastroMobiliario();

}
