/*
 * Command contract taking a CadastroMobiliarioEntity via its setter and exposing one
 * TipoInscricaoAlvaraEntity, not a list, through getTipoInscricaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

public interface CommandCarregarTipoInscricaoDoCadastroMobiliario extends Command {

    void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario);

    TipoInscricaoAlvaraEntity getTipoInscricaoAlvara();

}
