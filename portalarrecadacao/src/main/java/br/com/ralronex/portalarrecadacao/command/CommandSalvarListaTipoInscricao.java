/*
 * Transactional command contract that accepts a list of TipoInscricaoAlvaraEntity in one call and
 * declares nothing to read back.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

public interface CommandSalvarListaTipoInscricao extends CommandTransactional {

    public void setListaTipoInscricaoAlvara(List<TipoInscricaoAlvaraEntity> listaTipoInscricaoAlvara);

}
