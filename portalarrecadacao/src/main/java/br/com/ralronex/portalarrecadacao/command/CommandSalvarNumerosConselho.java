/*
 * Transactional command contract that receives a list of SolicitacaoAlvaraNumConselhoEntity and
 * hands back a list of the same element type through getListaNumerosConselho.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;

import java.util.List;

public interface CommandSalvarNumerosConselho extends CommandTransactional {

    public void setListaNumerosConselho(List<SolicitacaoAlvaraNumConselhoEntity> listaNumerosConselho);

    public List<SolicitacaoAlvaraNumConselhoEntity> getListaNumerosConselho();
}
