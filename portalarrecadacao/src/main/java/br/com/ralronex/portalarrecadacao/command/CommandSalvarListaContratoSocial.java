/*
 * Write-only transactional command taking a List of ContratoSocialEntity through its single
 * setter, with no getter to read results back.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;

import java.util.List;

public interface CommandSalvarListaContratoSocial extends CommandTransactional {

    public void setListaContratoSocial(List<ContratoSocialEntity> listaContratoSocial);

}
