/*
 * Command contract taking a CadastroMobiliarioEntity via its setter and exposing a single
 * ContratoSocialEntity, not a list, through getContratoSocial.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;

public interface CommandCarregaUltimoContratoSocial extends Command{

    void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario);

    ContratoSocialEntity getContratoSocial();

}
