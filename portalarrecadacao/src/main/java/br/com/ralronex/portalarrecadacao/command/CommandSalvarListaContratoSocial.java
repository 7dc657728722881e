package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;

import java.util.List;

/**
 * The setter is named setListaNumerosConselho, but its items are ContratoSocialEntity.
 */
public interface CommandSalvarListaContratoSocial extends CommandTransactional {

    public void setListaNumerosConselho(List<ContratoSocialEntity> listaContratoSocial);

}
